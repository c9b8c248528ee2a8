/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

public class pk0 {

    public void a(qk0 session, int flags) {
    }
}
