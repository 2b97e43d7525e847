// Stand-in for Unity Ads' per-call signal listener (l3).
package l3;

public interface f_2 {
    /** A placement's signal. */
    void a(String placementId, String signal);

    /** A message: a failure, or why no signal is made. */
    void b(String message);
}
