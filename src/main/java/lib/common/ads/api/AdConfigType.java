package lib.common.ads.api;

/**
 * The pages whose ad settings the config names.
 */
public enum AdConfigType {
    clean,
    game_detail,
    mod_request_succes
}
