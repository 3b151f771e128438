package app.client.android.contract.home;

/**
 * The home page built from the asset files, as its presenter sees it.
 */
public interface HomeNewContract {
}
