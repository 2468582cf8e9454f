/*
 * Robolectric test of the document screen. It fetches the first production report of company 1 and
 * opens TBSViewActivity with it as obj_argument. Through the shadow of TbsReaderView it checks
 * that the file downloaded into elvalio/download on external storage is the one opened and that it
 * starts with a PDF header. With external storage unmounted, the same open must end in the
 * load-failed toast.
 */
package com.elvalio.digitalgh.function.webview;

import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.stub.host.ShadowTbsReaderView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TBSViewTest {

    // J14: a tapped report is downloaded into elvalio/download and opened in the reader; without storage it fails.
    @Test
    public void reportDownloadsIntoElvalioDownloadAndOpensInTheReader() throws Exception {
        login("admin");
        UploadFile report = RequestFactory.getCompanyApi().getProductionReportings("1").blockingFirst().getData().get(0);
        // The local name is the URL's last path segment. A URL without '/' gives the whole URL,
        // because lastIndexOf returns -1.
        String name = report.getUrl().substring(report.getUrl().lastIndexOf('/') + 1);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TBSViewActivity activity = open(report);
        // The expected path is the external storage root, then elvalio/download, then the name.
        File file = new File(Environment.getExternalStorageDirectory(), "elvalio/download/" + name);
        // The reader is the first child of the content layout. Its shadow records the filePath
        // from the Bundle passed to openFile, which the poll compares with this path.
        TbsReaderView view = (TbsReaderView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        ShadowTbsReaderView reader = Shadow.extract(view);
        waitUntil(() -> file.getAbsolutePath().equals(reader.getOpenedFile()));
        // ISO-8859-1 maps each byte to one char, so the first four bytes can be compared as text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // no storage: the empty path gives the load-failed toast
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        open(report);
        // The message is read from resources, so the check follows whatever text the resource
        // holds.
        String failed = RuntimeEnvironment.getApplication().getString(R.string.load_file_failed);
        waitUntil(() -> failed.equals(lastToast()));
    }

    private static TBSViewActivity open(UploadFile report) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBSViewActivity.class).putExtra("obj_argument", report);
        return Robolectric.buildActivity(TBSViewActivity.class, intent).setup().get();
    }
}
