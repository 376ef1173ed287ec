package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ItemPrependCallbackThree implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ItemPrependCallbackThree(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A value that is not an ItemMessage throws ClassCastException here; null is accepted and
     * inserted.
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
        // Each success prepends again, so two calls on one list turn [a] into [second, first, a].
        results.add(0, data);
        callback.a(results);
    }
}
