/*
 * A Robolectric walk from the user's company structure to one department, then to one person,
 * ending on the call button. next takes the intent the previous screen started, checks its target
 * class, and builds that activity as visible. root returns the decor view, whose texts the test
 * searches and clicks by label. Each screen loads from the server, so every step first polls until
 * an expected text appears.
 */
package com.elvalio.digitalgh.function.companyinfo;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.texts;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.main.directories.UserInfoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's company, its departments and their people. */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureTest {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // visible() attaches the activity's window, so its views are laid out as they would be on
        // a device.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void companyStructureOpensADepartmentAndAPerson() {
        login("admin");
        CompanyStructureEmployeeActivity structure = Robolectric.buildActivity(CompanyStructureEmployeeActivity.class).setup().visible().get();
        // The wait for this department is the sign that the structure has loaded before the
        // screen's text is captured.
        waitUntil(() -> texts(root(structure)).contains("人力资源部"));
        String screen = texts(root(structure));
        assertTrue(screen.contains("星河控股集团") && screen.contains("综合办公室") && screen.contains("财务部"));
        // A department listed under company 61 in the detail tests must not appear in the
        // logged-in user's company.
        assertFalse(screen.contains("研发中心"));
        clickText(root(structure), "财务部");
        CompanyDepartmentEmployeeActivity department = next(structure, CompanyDepartmentEmployeeActivity.class);
        waitUntil(() -> texts(root(department)).contains("李晓梅"));
        assertTrue(texts(root(department)).contains("普通员工"));
        // The logged-in user's own name, as shown in the account centre test, is not in this
        // department's list.
        assertFalse(texts(root(department)).contains("王建国"));
        clickText(root(department), "李晓梅");
        UserInfoDetailActivity person = next(department, UserInfoDetailActivity.class);
        waitUntil(() -> texts(root(person)).contains("13800000002"));
        assertTrue(texts(root(person)).contains("财务部"));
        click(person.findViewById(R.id.take_telephone));
        // The call button starts an intent whose data is a tel: URI with the person's number.
        assertEquals("tel:13800000002", shadowOf(person).getNextStartedActivity().getDataString());
    }
}
