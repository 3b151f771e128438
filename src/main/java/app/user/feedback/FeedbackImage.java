package app.user.feedback;

/**
 * A picture attached to a feedback: the path of its file.
 */
public class FeedbackImage {

    public String path;

    public FeedbackImage(String path) {
        this.path = path;
    }
}
