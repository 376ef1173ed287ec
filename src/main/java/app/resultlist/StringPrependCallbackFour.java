package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class StringPrependCallbackFour implements Messages.Result{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public StringPrependCallbackFour(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * Non-String values throw ClassCastException; null is accepted and lands at index 0.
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
        // Mutates the caller's list: [a] becomes [data, a].
        results.add(0, data);
        callback.a(results);
    }
}
