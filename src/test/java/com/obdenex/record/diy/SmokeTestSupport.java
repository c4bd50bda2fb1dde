package com.obdenex.record.diy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdenex.record.diy.common.ApiPaths;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared by the smoking/plan and cigarette-list tests: looper waiting, list rows, direct server calls. */
final class SmokeTestSupport {
    private SmokeTestSupport() {
    }

    /** Runs the main looper (and its clock) until the value is there; requests run meanwhile. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return value.get();
    }

    /** Screens of earlier tests stay registered on the process-wide EventBus: start each test on a new one. */
    static void newEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays the list out and returns the row view at the position (null when there is none). */
    static View row(RecyclerView list, int position) {
        idle(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Posts a form to the server stand-in as the logged-out user the screens use; pairs of name, value. */
    static JsonObject api(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("appid", "YOUR_APP_ID").add("userId", "");
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        Request request = new Request.Builder().url(ApiPaths.baseUrl + "api/smoking/quit/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
