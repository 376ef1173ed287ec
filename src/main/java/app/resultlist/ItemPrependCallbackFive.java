package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ItemPrependCallbackFive implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ItemPrependCallbackFive(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A wrong type throws ClassCastException before the list changes; null is inserted as is.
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
        // Existing entries shift right, so [a, b] becomes [data, a, b] in the caller's own list.
        results.add(0, data);
        callback.a(results);
    }
}
