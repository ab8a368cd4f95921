// Stand-in for a person at the phone: the README's start command. Starts the stand-in backend, launches the app and
// takes steps from standard input (see the README).
package standin.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import standin.card.NanjingCard;
import standin.card.TransitCard;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone decodes and draws pictures as the tests' phone does
public class AppConsole {
    private static PrintStream out = System.out;
    /** The transit cards in the person's pocket: a Lingnan-type card (number, area code, balance in fen, start date) and a Nanjing card. */
    private final TransitCard card = new TransitCard("5100123456", "20", 1734, "20200101");
    private final NanjingCard njCard = new NanjingCard("3201000012345678", 2000, "20200101");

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
        // the Lingnan card has taken a bus and the metro; the cards' issuers know them
        card.ride(200, false, "0000B1000001");
        card.ride(300, true, "000091000001");
        host.backend().state.issued(card.cardNo(), "440300", card.balance());
        host.backend().state.issued(njCard.cardNo(), "320100", njCard.balance());
        launch(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            boolean done = true;
            host.disabled = null;
            switch (w[0]) {
                case "tap": done = w.length > 1 && tap(host, line.trim().substring(4).trim()); break;
                case "type": done = w.length > 2 && host.type(w[1], w[2]); break;
                case "back": host.back(); break;
                case "swipe": done = host.swipe(w.length > 1 && w[1].equals("back")); break;
                case "popup": done = w.length > 1 && host.tapPopup(w[1]); break;
                case "drag": done = w.length > 2 && host.drag(w[1], Integer.parseInt(w[2])); break;
                case "nfc": host.nfc(w.length < 2 || !w[1].equals("off")); break;
                case "allow": case "deny": done = host.answerPermissions(w[0].equals("allow")); break;
                case "card": done = host.tapCard(w.length > 1 && w[1].equals("nj") ? njCard : card); break;
                case "signin": done = w.length > 2 && AppHost.approveSignIn(w[1], w[2]); break;
                case "face": done = w.length > 1 && (w[1].equals("match") || w[1].equals("nomatch"));
                    if (done) AppHost.face(w[1].equals("match")); break;
                case "push": { String[] p = line.trim().split("\\s+", 4);
                    done = p.length > 2; if (done) host.push(p[1], p[2], p.length > 3 ? p[3] : ""); break; }
                case "notification": done = w.length > 1 && host.tapNotification(line.trim().substring(13).trim()); break;
                case "pick": done = host.pick(); break;
                case "open": done = w.length > 1 && host.open(w[1]); break;
                case "wait": host.waitMs(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                case "launch": launch(host); continue;
                case "screen": case "": break;
                case "quit": return;
                default: out.println("steps: tap <id|text> [n], type <id|hint> <text>, swipe [back], allow, deny, popup <text>, drag <id|text> <dy>, "
                        + "nfc [off], card [nj], signin <qq|weibo|wechat> <id>, face <match|nomatch>, push <type> <title> [text], notification <title>, "
                        + "pick, open <ActivityType>, back, wait <ms>, launch, screen, quit");
            }
            if (!done) out.println(host.disabled != null ? "(disabled: " + host.disabled + ")" : "(nothing like that on screen)");
            out.print(host.screen());
        }
    }

    /** `tap <id or text> [n]`: the n-th match when the last word is a number and a view by the whole text isn't there. */
    private static boolean tap(AppHost host, String what) {
        int sp = what.lastIndexOf(' ');
        if (sp > 0 && what.substring(sp + 1).matches("[1-9][0-9]?") && host.tap(what.substring(0, sp), Integer.parseInt(what.substring(sp + 1)))) return true;
        return host.tap(what);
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
