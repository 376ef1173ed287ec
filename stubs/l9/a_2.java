// Stand-in for the Flutter message channel's reply, which the host API handlers hand to the
// callbacks in app.resultlist.
package l9;

public class a_2 {
    public interface e_2 {
        /** Sends the reply (a result or error list) back over the channel. */
        void a(Object reply);
    }
}
