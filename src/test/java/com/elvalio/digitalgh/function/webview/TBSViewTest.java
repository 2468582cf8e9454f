package com.elvalio.digitalgh.function.webview;

import static com.elvalio.digitalgh.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.api.CompanyApi;
import com.elvalio.digitalgh.utils.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TBSViewTest {

    // J14, the download that TBSViewPresenter runs before the reader opens. The screen itself can't open: the served
    // tbssdk (44286) throws IllegalAccessError "Current SDK not support TbsReaderView." from TbsReaderView's constructor.
    @Test
    public void reportDownloadsIntoElvalioDownloadOnlyWithStorageMounted() throws Exception {
        login("admin");
        CompanyApi api = RequestFactory.getCompanyApi();
        String url = api.getProductionReportings("1").blockingFirst().getData().get(0).getUrl();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = download(api, url);
        File file = new File(Environment.getExternalStorageDirectory(), "elvalio/download/xinghe-2019-operation.pdf");
        assertEquals(file.getAbsolutePath(), path);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // no storage: the empty path makes the screen toast load_file_failed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", download(api, url));
    }

    /** As TBSViewPresenter.downloadFile does it: the body is written while the response is still open. */
    private static String download(CompanyApi api, String url) {
        return api.downloadFile(url).map(response -> FileUtils.writeToTargetFile(response, "xinghe-2019-operation.pdf")).blockingFirst();
    }
}
