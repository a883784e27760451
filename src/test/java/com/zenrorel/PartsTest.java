/*
 * Exercises app parts outside the screens: the background sync service, the permission flow
 * between PermissionManager, a calling activity and PermissionFetchActivity, the file encryption
 * and decryption threads, the MD5 and Base64 helpers, and storage clean-up. Files live in a JUnit
 * temporary folder. The threads are started and joined with a time limit, so a thread that never
 * ends fails an assertion instead of hanging the run.
 */
package com.zenrorel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrorel.Business.Permissions.PermissionFetchActivity;
import com.zenrorel.Business.Permissions.PermissionManager;
import com.zenrorel.Business.Permissions.PermissionManagerCallback;
import com.zenrorel.Business.Security.Base64;
import com.zenrorel.Business.Security.Decrypt;
import com.zenrorel.Business.Security.Encrypt;
import com.zenrorel.Business.Security.MD5Hash;
import com.zenrorel.Business.Service.ReviewsSyncService;
import com.zenrorel.Business.Storage.StorageAccessManager;
import com.zenrorel.Model.Constants.GeneralConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Gives each test its own folder that JUnit deletes afterwards, so files never collide between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An activity that asks PermissionManager for permissions, as the app's callers would. */
    public static class Caller extends Activity implements PermissionManagerCallback {
        int callbacks;

        @Override
        public void onPermissionCallback() {
            callbacks++;
        }
    }

    @Test
    public void syncServiceLogsItsStartAndStaysSticky() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReviewsSyncService.class);
        // resolveService returns null for a service missing from the manifest, so this checks the
        // declaration.
        assertNotNull("declared in the manifest", app.getPackageManager().resolveService(intent, 0));
        ReviewsSyncService service = Robolectric.buildService(ReviewsSyncService.class, intent).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        assertEquals("onStartCommand(): BackgroundDataSync Service started",
                ShadowLog.getLogsForTag("BackgroundDataInsertion").get(0).msg);
        // Gives the sync thread time to run, so that an error it logs under its tag would show up
        // in the check below.
        Thread.sleep(200);
        assertTrue("no error on the sync thread", ShadowLog.getLogsForTag("SurveySyncService").isEmpty());
    }

    @Test
    public void permissionsGrantedCallBackAndMissingOnesAreFetched() {
        Application app = RuntimeEnvironment.getApplication();
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        ShadowActivity shadow = shadowOf(caller);
        PermissionManager manager = PermissionManager.getInstance();

        // Nothing is granted yet, so each request opens PermissionFetchActivity for a result, with
        // its own request code and the permission group in the "permissions" extra.
        manager.getLocationPermission(caller);
        ShadowActivity.IntentForResult location = shadow.getNextStartedActivityForResult();
        assertEquals(12, location.requestCode);
        assertEquals(PermissionFetchActivity.class.getName(), location.intent.getComponent().getClassName());
        assertArrayEquals(GeneralConstants.PERMISSION_LOCATION, location.intent.getStringArrayExtra("permissions"));
        manager.getPhonePermission(caller);
        assertEquals(13, shadow.getNextStartedActivityForResult().requestCode);
        manager.getStoragePermission(caller);
        assertEquals(14, shadow.getNextStartedActivityForResult().requestCode);

        // With location granted, asking for all permissions uses request code 11 and passes only
        // the phone group, and asking for location again calls back at once.
        shadowOf(app).grantPermissions(GeneralConstants.PERMISSION_LOCATION);
        manager.getAllPermission(caller);
        ShadowActivity.IntentForResult all = shadow.getNextStartedActivityForResult();
        assertEquals(11, all.requestCode);
        assertArrayEquals(GeneralConstants.PERMISSION_PHONE, all.intent.getStringArrayExtra("permissions"));
        manager.getLocationPermission(caller);
        assertEquals(1, caller.callbacks);

        // The fetch activity asks for the extra's permissions in onCreate; a single denial gives
        // RESULT_CANCELED and finishes it.
        PermissionFetchActivity fetch = Robolectric.buildActivity(PermissionFetchActivity.class, all.intent).setup().get();
        assertArrayEquals(GeneralConstants.PERMISSION_PHONE, shadowOf(fetch).getLastRequestedPermission().requestedPermissions);
        fetch.onRequestPermissionsResult(shadowOf(fetch).getLastRequestedPermission().requestCode,
                GeneralConstants.PERMISSION_PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(fetch.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fetch).getResultCode());

        PermissionFetchActivity granted = Robolectric.buildActivity(PermissionFetchActivity.class, all.intent).setup().get();
        // The result counts as granted only when grantResults is non-empty and every entry in it
        // is granted, so this all-granted answer yields RESULT_OK.
        shadowOf(app).grantPermissions(GeneralConstants.PERMISSION_PHONE);
        granted.onRequestPermissionsResult(shadowOf(granted).getLastRequestedPermission().requestCode,
                GeneralConstants.PERMISSION_PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());

        // Once storage is granted too, getAllPermission calls back instead of starting an
        // activity, raising the count to 2.
        shadowOf(app).grantPermissions(GeneralConstants.PERMISSION_STORAGE);
        manager.getAllPermission(caller);
        assertEquals(2, caller.callbacks);
    }

    @Test
    public void encryptThenDecryptGivesTheFileBackOnlyWithTheSameKey() throws Exception {
        byte[] plain = "Quarterly review figures\nline two".getBytes(StandardCharsets.UTF_8);
        File in = folder.newFile("plain.txt");
        Files.write(in.toPath(), plain);
        File encrypted = new File(folder.getRoot(), "plain.enc");
        File back = new File(folder.getRoot(), "back.txt");
        File wrong = new File(folder.getRoot(), "wrong.txt");

        // The encrypted file must not contain the plain text, and decrypting with the same pass
        // phrase must restore it byte for byte.
        run(new Encrypt("s3cret", in, encrypted));
        byte[] cipher = Files.readAllBytes(encrypted.toPath());
        assertFalse(new String(cipher, StandardCharsets.ISO_8859_1).contains("Quarterly"));
        run(new Decrypt("s3cret", encrypted, back));
        assertArrayEquals(plain, Files.readAllBytes(back.toPath()));

        // A different pass phrase must not recover the text; the test checks only that the plain
        // text is absent from this output.
        run(new Decrypt("other", encrypted, wrong));
        assertFalse(new String(Files.readAllBytes(wrong.toPath()), StandardCharsets.ISO_8859_1).contains("Quarterly"));

        File empty = folder.newFile("empty.txt");
        File emptyEncrypted = new File(folder.getRoot(), "empty.enc");
        File emptyBack = new File(folder.getRoot(), "empty.back");
        // An empty input must neither hang the threads nor give back anything but an empty file.
        Thread encryptEmpty = new Encrypt("s3cret", empty, emptyEncrypted);
        run(encryptEmpty);
        assertFalse("encrypting an empty file must end", encryptEmpty.isAlive());
        Thread decryptEmpty = new Decrypt("s3cret", emptyEncrypted, emptyBack);
        run(decryptEmpty);
        assertFalse("decrypting an empty file must end", decryptEmpty.isAlive());
        assertEquals(0, emptyBack.length());
    }

    /**
     * join waits at most ten seconds, so a stuck thread does not block the test and shows up as
     * isAlive returning true.
     */
    private static void run(Thread thread) throws InterruptedException {
        thread.start();
        thread.join(10000);
    }

    @Test
    public void md5AndBase64() throws Exception {
        // The digest is expected as upper-case hex, including for the empty string.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Hash.generateMD5Hash("abc"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5Hash.generateMD5Hash(""));
        // The encoder's output ends in a newline, and the decoder accepts input with that newline.
        assertEquals("aGVsbG8gd29ybGQ=\n", Base64.encodeBase64("hello world".getBytes(StandardCharsets.UTF_8)));
        assertEquals("hello world", new String(Base64.decodeBase64("aGVsbG8gd29ybGQ=\n"), StandardCharsets.UTF_8));
    }

    @Test
    public void storageCleanUpDeletesZipsDirectoriesAndPhotoTrees() throws Exception {
        StorageAccessManager storage = StorageAccessManager.getInstance();
        File zip = folder.newFile("photos.zip");
        // A single zip file is deleted outright.
        storage.deleteZipFolder(zip);
        assertFalse(zip.exists());

        File dir = folder.newFolder("upload");
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        // A folder holding only files is removed along with them.
        storage.deleteInternalMemoryDirectory(dir.getPath());
        assertFalse(dir.exists());

        File nested = folder.newFolder("nested", "inner");
        new File(nested, "c.jpg").createNewFile();
        // A folder whose content is another folder stays in place.
        storage.deleteInternalMemoryDirectory(nested.getParent());
        assertTrue("a folder with content stays", nested.getParentFile().exists());

        File root = folder.newFolder("photos", "2024", "march");
        new File(root, "d.jpg").createNewFile();
        new File(root.getParentFile(), "e.jpg").createNewFile();
        // The photos root is removed with its whole tree, including files at two levels, and the
        // call returns 1 here.
        assertEquals(1, storage.deleteInternalMemoryPhotosRoot(root.getParentFile().getParentFile()));
        assertFalse(root.getParentFile().getParentFile().exists());
    }
}
