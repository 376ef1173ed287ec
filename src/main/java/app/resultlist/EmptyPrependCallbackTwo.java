package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackTwo implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackTwo(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Success carries no value, so null fills index 0 and every earlier entry shifts right.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // The shared list is left untouched here.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
