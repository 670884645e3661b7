// Starts the app as a new French-speaking user would, under Robolectric: serves the web stand-ins,
// launches MainActivity, taps the map once, lets the app's work finish and saves the screen as
// target/screen.png. The README's start command runs it; it is not part of the test suite.
package standins;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import zentevia.weather.tidle_app.Activities.MainActivity;
import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Views.RenderCtrl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-w360dp-h720dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        WebServices.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RenderCtrl renderCtrl = activity.findViewById(R.id.renderCtrl);

        tap((View) renderCtrl.mapView.getParent(), 0.7f, 0.3f);
        RecyclerView dataTable = renderCtrl.tableExtreme.findViewById(R.id.dataTable);
        idleUntilShown(dataTable);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + file.getAbsolutePath());
    }

    /**
     * A finger put down and lifted at the given fractions of the view's width and height.
     */
    public static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() * x, view.getHeight() * y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, view.getWidth() * x, view.getHeight() * y, 0));
    }

    /**
     * Runs the main looper while the app's worker threads go on, until the table shows rows or ten
     * seconds have passed.
     */
    public static void idleUntilShown(RecyclerView dataTable) throws InterruptedException {
        for (int i = 0; i < 200 && dataTable.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
