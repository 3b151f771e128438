package app.ui.search;

/**
 * What a searchable list shows (the notices when it is empty, the hint of its search box) and
 * where its search text goes.
 */
public interface SearchCallback {

    /** Shown when a search finds nothing. */
    CharSequence getSearchEmptyNotice();

    /** Shown when the list is empty without a search. */
    CharSequence getEmptyNotice();

    String getSearchHint();

    void onQueryChanged(String query);
}
