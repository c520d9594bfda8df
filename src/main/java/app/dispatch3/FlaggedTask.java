/*
 * Packs an object and a boolean into one Function0 whose invoke does one of eight jobs chosen by
 * kind. Some kinds forward both values to Braze helpers, some build "toggled" log text, and one
 * builds a connection-timeout report from a pool's writer and reader state. The rest run a
 * callback or emit Unit only when the flag is set. The target is cast per branch, so it must match
 * the type that kind expects.
 */
package app.dispatch3;

import android.database.SQLException;

import app.core.SqlErrors;
import app.dispatch2.ConnectionPool;
import app.events.KeyedEntry;
import app.events.RetryFlow;
import app.export.SettingsChildConfig;
import app.export.ToggleField;
import app.state.EntryHolder;

import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlaggedTask implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Both constructors fill the same three fields and differ only in argument order, so callers
     * can pass the flag first or second.
     */
    public FlaggedTask(Object target, boolean flag, int i) {
        this.kind = i;
        this.target = target;
        this.flag = flag;
    }

    public FlaggedTask(boolean flag, Object target, int i) {
        this.kind = i;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.n((String) this.target, this.flag);
            case 1:
                return b_2.b(this.target, this.flag);
            case 2: {
                ConnectionPool pool = (ConnectionPool) this.target;
                // The flag chooses the word in the message: true gives "reader" and false gives
                // "writer".
                String connectionType = this.flag ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + connectionType + " connection.");
                // The writer pool is dumped before the reader pool whichever kind of connection
                // timed out, so the report's layout stays fixed: the headline, a blank line, the
                // writer dump, then the reader dump.
                builder.append("\n\nWriter pool:\n");
                pool.writerPool.dumpState(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                pool.readerPool.dumpState(builder);
                String message = builder.toString();
                try {
                    // Raises a busy (5) error; it is only logged here.
                    SqlErrors.throwSqlException(5, message);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                }
            }
            case 3:
                return "User toggled field " + ((ToggleField) this.target) + " to " + this.flag;
            case 4: {
                Function0 function0 = (Function0) this.target;
                // The wrapped function runs only when the flag is true. Either way, Unit is
                // returned.
                if (this.flag) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5:
                return "User toggled field " + ((SettingsChildConfig) this.target) + " to " + this.flag;
            case 6: {
                KeyedEntry entry = (KeyedEntry) this.target;
                if (this.flag) {
                    entry.emit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            // Kind 7 and any unlisted kind land here. Nothing is emitted when the flag is false or
            // the holder has no current entry. Otherwise the entry is cast to RetryFlow, which
            // throws ClassCastException if it is some other KeyedEntry.
            default: {
                EntryHolder holder = (EntryHolder) this.target;
                if (this.flag) {
                    KeyedEntry entry = holder.currentEntry();
                    if (entry != null) {
                        ((RetryFlow) entry).emit(Unit.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
