/*
 * Stores tag types in the tag_types table and reads them back, either as a blocking existence
 * check or as observable lists. Writes go through an anonymous insertion adapter that turns each
 * model's tag list into a string with the shared TagTypeConverter. The Flow and LiveData readers
 * turn that string back with the same converter. A change to the column set or the conversion must
 * therefore be made in bind and in both reader callables together. The observable readers re-run
 * their query whenever Room's invalidation tracker reports a change to tag_types, such as one made
 * by insertAll.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galleren.android.base.models.TagModel;
import com.galleren.android.base.models.TagTypeModel;
import com.galleren.android.db.TagTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class TagTypeDaoImpl implements TagTypeDao {
    public final RoomDatabase database;
    /**
     * Holds its compiled INSERT OR REPLACE statement for reuse across insertAll calls.
     */
    public final EntityInsertionAdapter<TagTypeModel> insertAdapter;
    /**
     * One converter instance serves both writing and reading, so the string produced by tagsToJson
     * is exactly what tagsFromJson receives back.
     */
    public final TagTypeConverter typeConverter = new TagTypeConverter();

    public TagTypeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The adapter uses this DAO's typeConverter field, which is already set here because field
        // initializers run before the constructor body.
        this.insertAdapter = new EntityInsertionAdapter<TagTypeModel>(__db) {
            @Override
            public String createQuery() {
                // limit is quoted with backticks because LIMIT is an SQL keyword. The five
                // placeholders follow the column order listed here.
                return "INSERT OR REPLACE INTO `tag_types` (`id`,`mode`,`limit`,`items`,`title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final TagTypeModel entity) {
                // id and limit are bound as plain numbers with no null path; mode, items and title
                // bind NULL when absent.
                statement.bindLong(1, entity.getId());
                if (entity.getMode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMode());
                }
                statement.bindLong(3, entity.getLimit());
                // The tag list is stored as a single text column: the converter turns it into a
                // string, and a null result is stored as NULL.
                final String _tmp = typeConverter.tagsToJson(entity.getItems());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
            }
        };
        // The delete statements are created but not kept
        new DeleteAllTagTypesStatement(__db);
        new DeleteTagTypeByIdStatement(__db);
    }


    @Override
    public Object insertAll(final List<TagTypeModel> tagTypes,
                            final Continuation<? super Unit> $completion) {
        // Runs on Room's transaction executor. The explicit begin and end make the batch atomic,
        // so a failure on any tag type rolls back those already written from the list.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each element is bound and executed in order with one acquired statement. A
                    // tag type conflicting with an existing row replaces it.
                    insertAdapter.insert(tagTypes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public boolean hasTags() {
        // COUNT always returns exactly one row, so the result depends only on the count: 3 rows
        // give true, 0 give false.
        final String _sql = "SELECT COUNT(1) FROM tag_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A blocking read, guarded against being called from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // If no row is available, the answer falls back to false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<TagTypeModel>> getAllTagTypesFlow() {
        // Sorted by id, so the emitted list keeps a stable order between emissions.
        final String _sql = "SELECT * FROM tag_types order BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String _tableName = "tag_types";
        // The callable runs again on every invalidation and reuses the same acquired query each
        // time. It therefore closes only the cursor and leaves the query to be released in
        // finalize.
        final Callable<List<TagTypeModel>> _callable = new Callable<List<TagTypeModel>>() {
            @Override
            public List<TagTypeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
                    final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    // An empty table emits an empty list, not null.
                    final List<TagTypeModel> _result = new ArrayList<TagTypeModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TagTypeModel _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMode;
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        }
                        final int _tmpLimit;
                        _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                        final List<TagModel> _tmpItems;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfItems);
                        }
                        // A NULL items column passes null to tagsFromJson, and whatever list it
                        // returns becomes the model's items.
                        _tmpItems = typeConverter.tagsFromJson(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Constructor arguments follow the column order: id, mode, limit, items,
                        // title.
                        _item = new TagTypeModel(_tmpId,_tmpMode,_tmpLimit,_tmpItems,_tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the garbage collector finalizes this
            // callable, since the flow may need it for as long as it is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // false runs the read outside a transaction. The table array makes the flow re-query
        // whenever tag_types changes.
        return CoroutinesRoom.createFlow(database, false, new String[] {_tableName}, _callable);
    }

    @Override
    public LiveData<List<TagTypeModel>> getAllTagTypesLive() {
        final String _sql = "SELECT * FROM tag_types order BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same query and row mapping as the Flow variant, but exposes the result as
        // LiveData, which re-queries while observed whenever tag_types is invalidated. false again
        // means no transaction around the read.
        return database.getInvalidationTracker().createLiveData(new String[] {"tag_types"}, false, new Callable<List<TagTypeModel>>() {
            @Override
            public List<TagTypeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
                    final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final List<TagTypeModel> _result = new ArrayList<TagTypeModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TagTypeModel _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMode;
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        }
                        final int _tmpLimit;
                        _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                        final List<TagModel> _tmpItems;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfItems);
                        }
                        _tmpItems = typeConverter.tagsFromJson(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item = new TagTypeModel(_tmpId,_tmpMode,_tmpLimit,_tmpItems,_tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on finalization, as in the Flow variant, because the LiveData may re-run
            // this callable for its whole lifetime.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
