package lib.common.ads.api;

/**
 * Shows one ad of a slot inside a page.
 */
public interface AdController {
}
