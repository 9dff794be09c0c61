// Stand-in for androidx.core.content.FileProvider (AndroidX core): only getUriForFile, which builds the
// content:// Uri of a file under the given authority ("root" path, then the file's absolute path).
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Unlike AndroidX, no provider paths are read and no file is rejected.
        return new Uri.Builder()
                .scheme("content")
                .authority(authority)
                .encodedPath("/root" + Uri.encode(file.getAbsolutePath(), "/"))
                .build();
    }
}
