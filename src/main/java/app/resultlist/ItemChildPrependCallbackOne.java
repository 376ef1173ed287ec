/*
 * Turns an asynchronous result into a channel reply: success puts the ItemMessage first in the
 * shared results list and sends that whole list, and failure sends only the list built by
 * Messages.wrapError.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class ItemChildPrependCallbackOne implements Messages.Result{
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public ItemChildPrependCallbackOne(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
        // Keeps the caller's list itself, not a copy, so the caller sees the insertion made on
        // success.
        this.results = results;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ItemMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.reply(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ItemMessage data) {
        results.add(0, data);
        callback.reply(results);
    }
}
