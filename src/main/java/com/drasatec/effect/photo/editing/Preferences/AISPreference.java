/*
 * Keeps bitmaps as PNG files in a folder under the app's external files directory, with one file
 * per key named key plus ".txt". getInstance hands back one shared instance, but it resets the
 * static context and folder on every call, so the latest context decides where files go. putBitmap
 * and getBitmap convert through serializeBitmap and deserializeBitmap. remove deletes the named
 * keys and clear deletes every file in the folder.
 */
package com.drasatec.effect.photo.editing.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * DESC.. for the temporary storage ..
**/
public class AISPreference {
    private static Context context;
    static File prefFile;
    static AISPreference aisPreference;

    public AISPreference(Context context) {
        this.context = context;
        prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        // Creates the folder if it is absent, so later writes by key have a parent directory.
        prefFile.mkdirs();
    }

    /**
     * @return aisPreference instance
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();

        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap b) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the bitmap is kept as it is; the quality argument does not change
        // the PNG output.
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else
            return null;
    }

    /**
     * Keeps the bitmap as PNG bytes in the file key + ".txt", the naming that remove reads.
     */
    public void putBitmap(String key, Bitmap b) {
        try {
            // A failed write is only printed and the caller gets no signal, so a later getBitmap
            // for that key returns the old file or null.
            Files.write(new File(prefFile, key + ".txt").toPath(), serializeBitmap(b));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the bitmap kept under key, or null when there is none
     */
    public Bitmap getBitmap(String key) {
        try {
            return deserializeBitmap(Files.readAllBytes(new File(prefFile, key + ".txt").toPath()));
        } catch (IOException e) {
            // A missing or unreadable file gives null, the same result as a file whose bytes do
            // not decode to a bitmap.
            return null;
        }
    }

    public void remove(String... keys) {
        for (String key : keys) {
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        File[] files = prefFile.listFiles();
        for (File f : files) f.delete();
    }
}
