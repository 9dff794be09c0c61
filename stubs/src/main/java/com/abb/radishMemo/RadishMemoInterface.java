// Stand-in for the notes library (radishMemo) facade com.abb.radishMemo.RadishMemoInterface: a small notes store
// kept in <files dir>/radishMemo.json. addMemo/editMemo open the library's plain editor page (MemoEditActivity),
// which saves or deletes the note; the host page reloads the list when it comes back to the front.
package com.abb.radishMemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.abb.radishMemo.entity.Event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RadishMemoInterface {
    private static final RadishMemoInterface instance = new RadishMemoInterface();
    private static final String FILE_NAME = "radishMemo.json";

    private Context context;
    private final List<Event> memoList = new ArrayList<>();

    public static RadishMemoInterface getInstance() {
        return instance;
    }

    public synchronized void setContext(Activity activity) {
        context = activity.getApplicationContext();
        load();
    }

    public void addMemo(Activity activity) {
        activity.startActivity(new Intent(activity, MemoEditActivity.class));
    }

    public void editMemo(Activity activity, Event event) {
        Intent intent = new Intent(activity, MemoEditActivity.class);
        intent.putExtra(MemoEditActivity.EXTRA_ID, event.getmId());
        activity.startActivity(intent);
    }

    public synchronized List<Event> getMemoList() {
        return new ArrayList<>(memoList);
    }

    synchronized Event find(int id) {
        for (Event event : memoList) {
            if (event.getmId() == id) return event;
        }
        return null;
    }

    /** Saves a note; id -1 adds a new one. */
    synchronized void save(Context ctx, int id, String title, String content) {
        setContextIfMissing(ctx);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        if (id < 0) {
            int next = 1;
            for (Event event : memoList) next = Math.max(next, event.getmId() + 1);
            memoList.add(new Event(next, title, content, time));
        } else {
            for (int i = 0; i < memoList.size(); i++) {
                if (memoList.get(i).getmId() == id) memoList.set(i, new Event(id, title, content, time));
            }
        }
        store();
    }

    synchronized void delete(Context ctx, int id) {
        setContextIfMissing(ctx);
        for (int i = memoList.size() - 1; i >= 0; i--) {
            if (memoList.get(i).getmId() == id) memoList.remove(i);
        }
        store();
    }

    private void setContextIfMissing(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
            load();
        }
    }

    private void load() {
        memoList.clear();
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) return;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            JSONArray array = new JSONArray(new String(data, 0, off, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                memoList.add(new Event(o.getInt("id"), o.optString("title"), o.optString("content"), o.optString("remindTime")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void store() {
        try {
            JSONArray array = new JSONArray();
            for (Event event : memoList) {
                JSONObject o = new JSONObject();
                o.put("id", event.getmId());
                o.put("title", event.getmTitle());
                o.put("content", event.getmContent());
                o.put("remindTime", event.getmRemindTime());
                array.put(o);
            }
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
