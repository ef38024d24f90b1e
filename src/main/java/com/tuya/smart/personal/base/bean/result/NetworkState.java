package com.tuya.smart.personal.base.bean.result;

/** The state of a request: loading, done, or failed with the cloud's code and message. */
public class NetworkState {
    public enum Status { LOADING, SUCCESS, FAILED }

    /**
     * Shared instances whose code and msg are null. Read those fields only on FAILED.
     */
    public static final NetworkState LOADING = new NetworkState(Status.LOADING, null, null);
    public static final NetworkState SUCCESS = new NetworkState(Status.SUCCESS, null, null);

    public final Status status;
    public final String code;
    public final String msg;

    private NetworkState(Status status, String code, String msg) {
        this.status = status;
        this.code = code;
        this.msg = msg;
    }

    /**
     * The only way to build a FAILED state. code and msg are kept as given.
     */
    public static NetworkState falied(String code, String msg) {
        return new NetworkState(Status.FAILED, code, msg);
    }
}
