/*
 * Gathers the feedback page's text input, the group holding the picture slots and the submit
 * button from one root. Each view is looked up by id once per bind.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds fragment_feedback: the question, the picture slots and the submit button.
 */
public final class FragmentFeedbackBinding extends ViewBinding {
    public View root;
    public EditText feedbackContent;
    public ViewGroup feedbackImages;
    public TextView feedbackSubmit;

    @Override
    public FragmentFeedbackBinding bind(View view, View container, int type) {
        this.root = view != null ? view : container;
        // The casts assume the layout's types: feedback_content must be an EditText and
        // feedback_images a ViewGroup, or bind throws a ClassCastException. An id that is absent
        // from the layout just leaves its field null.
        this.feedbackContent = (EditText) this.root.findViewById(R.id.feedback_content);
        this.feedbackImages = (ViewGroup) this.root.findViewById(R.id.feedback_images);
        this.feedbackSubmit = (TextView) this.root.findViewById(R.id.feedback_submit);
        return this;
    }

    @Override
    public FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return (FragmentFeedbackBinding) inflate(inflater, R.layout.fragment_feedback, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
