package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ChildPrependCallbackFour implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ChildPrependCallbackFour(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A value of another type throws ClassCastException before insertion; null is accepted as is.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ChildMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ChildMessage data) {
        // The same list given to the constructor is modified and passed on: [a] becomes [data, a].
        results.add(0, data);
        callback.a(results);
    }
}
