package o3;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import l3.d_2;

/**
 * Handler for one placement's signal request: hands the generated QueryInfo, or the failure, on to
 * the d_2 that joins the request's listeners.
 */
public class a_2 extends QueryInfoGenerationCallback {
    private final String placementId;
    private final d_2<QueryInfo> signalListener;

    public a_2(String placementId, d_2<QueryInfo> signalListener) {
        this.placementId = placementId;
        this.signalListener = signalListener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signalListener.a(placementId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String errorMessage) {
        signalListener.b(errorMessage);
    }
}
