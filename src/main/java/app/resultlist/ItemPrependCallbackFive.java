/*
 * Turns an asynchronous result into a channel reply: success puts the ItemMessage first in the
 * shared results list and sends that whole list, and failure sends only the list built by
 * Messages.wrapError.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class ItemPrependCallbackFive implements Messages.Result {
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public ItemPrependCallbackFive(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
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
        // Insertion at index 0 shifts earlier entries right, so [a, b] becomes [data, a, b] before
        // the reply.
        results.add(0, data);
        callback.reply(results);
    }
}
