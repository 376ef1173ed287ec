package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ItemChildPrependCallbackFive implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ItemChildPrependCallbackFive(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * Anything but an ItemMessage throws ClassCastException; null passes the cast and is
     * prepended.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ItemMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ItemMessage data) {
        // The same list object is modified and passed on: [a, b] becomes [data, a, b].
        results.add(0, data);
        callback.a(results);
    }
}
