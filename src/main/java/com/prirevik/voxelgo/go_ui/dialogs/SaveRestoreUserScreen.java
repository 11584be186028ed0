/*
 * A dialog with one file name field and four buttons (Delete, Load, Save and "..."), plus static
 * helpers that write and read user files. All four listeners share the same text field, so a name
 * chosen with "..." is the one Save, Load and Delete use. Saving serialises a UserSaveData with
 * GruntOutputStream and passes the bytes through EncryptingOutputStream. Reading reverses this
 * with DecryptingInputStream and MessageFactory. Both directions use the class key.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.UserSaveData;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveRestoreUserScreen extends ResourceDialog {
    // Placeholder: supply the 8-byte cipher key for saved user files.
    private static byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Package-level entry for LoadUserListener that delegates to the private readUser.
     */
    static UserSaveData loadUser(FileHandle handle) {
        return readUser(handle);
    }

    public SaveRestoreUserScreen() {
        super("Save/Restore User");
        TextLabel label = WidgetFactory.contentLabel("File Name:");
        // This single field is handed to every listener below; they read it when clicked, not when
        // built.
        DialogTextField field = WidgetFactory.textField(this.skin, "");
        LabeledButton loadUserButton = WidgetFactory.sizedColorButton(this.skin, "...", 16, StandardButtonTheme.BLUE);
        loadUserButton.addListener(new OpenUserFileListener(this, field));
        LabeledButton saveButton = WidgetFactory.sizedColorButton(this.skin, "Save", 16, StandardButtonTheme.BLUE);
        saveButton.addListener(new SaveUserListener(this, field));
        LabeledButton loadButton = WidgetFactory.sizedColorButton(this.skin, "Load", 16, StandardButtonTheme.ORANGE);
        loadButton.addListener(new LoadUserListener(this, field));
        LabeledButton deleteButton = WidgetFactory.sizedColorButton(this.skin, "Delete", 16, StandardButtonTheme.ORANGE);
        deleteButton.addListener(new DeleteUserListener(this, field));
        this.topContent.add(label);
        this.topContent.add(field).expandX().fillX();
        this.topContent.add(loadUserButton);
        this.topContent.row();
        Table buttonTable = new Table();
        buttonTable.add(deleteButton).padRight(UiHelper.scaleDp(12.0f));
        buttonTable.add(loadButton).padRight(UiHelper.scaleDp(12.0f));
        buttonTable.add(saveButton);
        // colspan(3) lets the button row span the label, field and "..." columns of the row above.
        this.topContent.add(buttonTable).colspan(3);
    }

    /**
     * Serialises the whole message into memory first, then encrypts it in one write. write(false)
     * replaces any existing file instead of appending. Returns true on success. On an IOException
     * it logs, shows the message on the current screen and returns false. The finally block closes
     * the underlying stream on every path, and close errors are only logged.
     */
    static boolean saveUser(UserSaveData data, FileHandle handle) {
        OutputStream fos = null;
        boolean result = true;
        try {
            fos = handle.write(false);
            EncryptingOutputStream encryptor = new EncryptingOutputStream(fos);
            encryptor.enable(true);
            encryptor.setKey(key);
            GruntOutputStream ser = new GruntOutputStream();
            data.writeTo(ser);
            encryptor.write(ser.toByteArray());
            encryptor.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Error: " + e.getMessage());
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Error: " + e2.getMessage());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    // Reads and decrypts a saved user file; returns null when it cannot be read.
    private static UserSaveData readUser(FileHandle handle) {
        UserSaveData data = null;
        try {
            // The length must fit in an int to size the buffer; e.g. 3,000,000,000 bytes casts to
            // a different value and is rejected.
            long fL = handle.length();
            int fileLen = (int) fL;
            if (((long) fileLen) != fL) {
                throw new IOException("File size >= 2 GB");
            }
            // The whole encrypted file is read into memory and decrypted from a byte array rather
            // than streamed from disk.
            byte[] data64 = handle.readBytes();
            DecryptingInputStream fis = null;
            try {
                fis = new DecryptingInputStream(new ByteArrayInputStream(data64));
                fis.enable(true);
                fis.setKey(key);
                // The buffer length equals the file length, and a single read call fills it with
                // decrypted bytes.
                byte[] fileArray = new byte[fileLen];
                fis.read(fileArray);
                ByteSource dser = new ByteSource(fileArray);
                // MessageFactory decodes whatever message the bytes hold; the cast assumes a
                // UserSaveData.
                data = (UserSaveData) MessageFactory.getInstance().readMessage(dser);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Error: " + e.getMessage());
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Error: " + e2.getMessage());
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                return null;
            } catch (Throwable th) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                throw th;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
