// Stand-in for a person at the phone: the README's start command. Starts the stand-in backend, launches the app and
// takes steps from standard input (see the README).
package standin.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import standin.card.TransitCard;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    private static PrintStream out = System.out;
    /** The transit card in the person's pocket (card number, area code, balance in fen, start date). */
    private final TransitCard card = new TransitCard("5100123456", "20", 1234, "20200101");

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppConsole.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Screens go to standard output; what the app itself prints goes to standard error.
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(System.err);
        AppHost host = new AppHost();
        launch(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            boolean done = true;
            switch (w[0]) {
                case "tap": done = w.length > 1 && host.tap(line.trim().substring(4).trim()); break;
                case "type": done = w.length > 2 && host.type(w[1], w[2]); break;
                case "back": host.back(); break;
                case "swipe": done = host.swipe(w.length > 1 && w[1].equals("back")); break;
                case "popup": done = w.length > 1 && host.tapPopup(w[1]); break;
                case "drag": done = w.length > 2 && host.drag(w[1], Integer.parseInt(w[2])); break;
                case "nfc": host.nfc(w.length < 2 || !w[1].equals("off")); break;
                case "allow": case "deny": done = host.answerPermissions(w[0].equals("allow")); break;
                case "card": done = host.tapCard(card); break;
                case "wait": host.waitMs(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                case "launch": launch(host); continue;
                case "screen": case "": break;
                case "quit": return;
                default: out.println("steps: tap <id|text>, type <id|hint> <text>, swipe [back], allow, deny, popup <text>, drag <id|text> <dy>, nfc [off], card, back, wait <ms>, launch, screen, quit");
            }
            if (!done) out.println("(nothing like that on screen)");
            out.print(host.screen());
        }
    }

    /** Taps the launcher icon and watches the start screen until the app moves on by itself. */
    private static void launch(AppHost host) {
        host.launch();
        Object first = host.current();
        out.print(host.screen());
        host.waitMs(3000);
        if (host.current() != first) out.print(host.screen());
    }
}
