package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ItemChildPrependCallbackFour implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ItemChildPrependCallbackFour(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * A non-ItemMessage value throws ClassCastException; a null value still goes in at index 0.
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
        // The caller's own list changes: [a] becomes [data, a].
        results.add(0, data);
        callback.a(results);
    }
}
