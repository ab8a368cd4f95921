// Stand-in for the China Unicom wallet SDK init callback (shrunk name a_2; a = status, 0 = ready), written from this app's calls.
package d.b.a.a.g;

public interface a_2 {
    void a(int status);
}
