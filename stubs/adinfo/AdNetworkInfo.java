/* Stand-in for the ad network SDK's note of which network served an ad; here, the stand-in itself. */
package adinfo;

public class AdNetworkInfo {
    private final String placementId;

    public AdNetworkInfo(String placementId) {
        this.placementId = placementId;
    }

    /** The stand-in reports itself as network 0. */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }
}
