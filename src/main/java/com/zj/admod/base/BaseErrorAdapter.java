package com.zj.admod.base;

final class BaseErrorAdapter extends AdAdapter {

    private static BaseErrorAdapter errorAdapter;

    @Override
    protected void load() {
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected void show() {
    }

    private BaseErrorAdapter() {
    }

    /**
     * Reports an error to the listeners matching token on every call, even when the instance
     * already exists. load and show do nothing, and isReady is false.
     */
    static BaseErrorAdapter getErrorAdapter(String token, AdType type) {
        if (null == errorAdapter) {
            errorAdapter = new BaseErrorAdapter();
        }
        Util.dispatchError(type, token, "Ad adapter error with : you're trying to get an AdAdapter with type : "
                + type + "  but it was never been initialized");
        return errorAdapter;
    }
}
