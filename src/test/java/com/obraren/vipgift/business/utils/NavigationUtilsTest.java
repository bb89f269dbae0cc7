package com.obraren.vipgift.business.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The actions the stand-in server hands out (routes and deep links in its data), each opened as a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilsTest {

    @Test
    public void everyActionOfTheServersDataOpensAPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Pattern action = Pattern.compile("\"((?:vipgift://com\\.obraren\\.vipgift)?/[A-Za-z]+/[^\"]*)\"");
        List<String> unopened = new ArrayList<>();
        for (File file : new File("stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"))) {
            Matcher found = action.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            while (found.find()) {
                NavigationUtils.navigation(found.group(1), app);
                Intent opened = shadowOf(app).getNextStartedActivity();
                if (opened == null || opened.getComponent() == null) {
                    unopened.add(file.getName() + " " + found.group(1));
                }
            }
        }
        assertEquals("[]", unopened.toString());
    }
}
