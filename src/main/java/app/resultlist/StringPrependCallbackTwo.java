package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class StringPrependCallbackTwo implements Messages.Result{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public StringPrependCallbackTwo(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * Anything but a String throws ClassCastException here; null passes and is prepended.
     */
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((String) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    public void addFirstAndNotify(String data) {
        // Earlier entries shift right: [a, b] becomes [data, a, b].
        results.add(0, data);
        callback.a(results);
    }
}
