// Stand-in for the Flutter message channel, which the host API handlers use to hand a reply to the
// callbacks in app.resultlist.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface Reply<T> {
        /** Sends the reply (a result or error list) back over the channel. */
        void reply(T reply);
    }
}
