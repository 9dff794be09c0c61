// Stand-in for the notes library (radishMemo) editor page: a plain title/content form with save and (for an
// existing note) delete. The real library ships its editor Activity in its manifest; the app manifest must
// declare <activity android:name="com.abb.radishMemo.MemoEditActivity"/>.
package com.abb.radishMemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.abb.radishMemo.entity.Event;

public class MemoEditActivity extends Activity {
    static final String EXTRA_ID = "radishMemo_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        Event event = id < 0 ? null : RadishMemoInterface.getInstance().find(id);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText title = new EditText(this);
        title.setHint("标题");
        EditText content = new EditText(this);
        content.setHint("内容");
        if (event != null) {
            title.setText(event.getmTitle());
            content.setText(event.getmContent());
        }
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            RadishMemoInterface.getInstance().save(this, event == null ? -1 : id, title.getText().toString(), content.getText().toString());
            finish();
        });
        layout.addView(title);
        layout.addView(content);
        layout.addView(save);
        if (event != null) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(v -> {
                RadishMemoInterface.getInstance().delete(this, id);
                finish();
            });
            layout.addView(delete);
        }
        setContentView(layout);
    }
}
