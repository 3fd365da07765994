/*
 * Holds one element of a native ad's asset tree: its key, name, type and style, layout numbers,
 * text fields, free-form extras, a parent link, a next link and a list of trackers. The
 * constructors chain down to the five-argument one, which sets every default. trackEvent scans the
 * trackers for the ones matching an event type and passes each to dispatchTracker. dispatchTracker
 * fills parameters into the tracker URL and hands it to PingManager with the tracker's retry
 * count. Callers wire the tree themselves through setParent and setNext; the node does nothing to
 * keep those two links consistent with each other.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.UrlUtils;
import com.inmobi.rendering.tracking.PingManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AssetNode {
    private static final String className;
    protected String altText;
    protected AssetActionType action;
    private AssetNode parent;
    protected String assetKey;
    protected String assetName;
    protected List trackers;
    protected Object data;
    protected Object tag;
    protected String description;
    protected JSONObject jsonData;
    protected Map extras;
    protected AdStyle style;
    protected int padding;
    protected boolean enabled;
    protected String title;
    protected String url;
    protected VisibilityState visibility;
    protected int gravity;
    protected int width;
    protected int height;
    protected int index;
    protected String label;
    protected AssetType type;
    protected AssetNode next;

    static {
        className = AssetNode.class.getSimpleName();
    }

    /**
     * Builds a root container with an empty key, the name "root", a fresh AdStyle and no trackers.
     */
    public AssetNode() {
        this("", "root", AssetType.ASSET_TYPE_CONTAINER);
    }

    private AssetNode(String assetKey, String assetName, AssetType type) {
        this(assetKey, assetName, type, new AdStyle());
    }

    public AssetNode(String assetKey, String assetName, AssetType type, AdStyle style) {
        this(assetKey, assetName, type, style, new LinkedList());
    }

    /**
     * Copies the given trackers into a new LinkedList, so later changes to the caller's list don't
     * reach this node, though the tracker objects themselves are shared; the argument must not be
     * null since addAll is called on it. Index starts at -1 and action at NONE, and the string
     * fields start empty rather than null, except description, which stays null until
     * setDescription runs.
     */
    public AssetNode(String assetKey, String assetName, AssetType type, AdStyle style, List trackers) {
        this.assetKey = assetKey;
        this.assetName = assetName;
        this.type = type;
        this.style = style;
        this.data = null;
        this.label = "";
        this.enabled = false;
        this.padding = PaddingType.FIRST;
        this.url = "";
        this.action = AssetActionType.ASSET_ACTION_ON_CLICK_NONE;
        this.gravity = PagingMode.FIRST;
        this.width = WidthType.FIRST;
        this.height = HeightType.SECOND;
        this.visibility = VisibilityState.VISIBLE;
        this.index = -1;
        this.title = "";
        this.altText = "";
        this.jsonData = new JSONObject();
        this.trackers = new LinkedList();
        this.trackers.addAll(trackers);
        this.extras = new HashMap();
    }

    /**
     * Static so it can fire a single tracker without a node; customParameters are merged into the
     * tracker URL by UrlUtils.applyParameters before PingManager queues the ping with the
     * tracker's own retry count.
     */
    public static void dispatchTracker(AssetTracker assetTracker, Map customParameters) {
        PingManager.getInstance().ping(UrlUtils.applyParameters(assetTracker.getUrl(), customParameters), assetTracker.getRetryCount());
    }

    /**
     * Fires every tracker whose event type equals the given one, in list order, so a matching
     * tracker listed twice pings twice; with no trackers nothing happens. Each entry is cast to
     * AssetTracker, so the list must hold only AssetTracker objects or the loop throws
     * ClassCastException.
     */
    public final void trackEvent(TrackerEventType trackerEventType, Map customParameters) {
        if (this.trackers.size() != 0) {
            for (AssetTracker currentTracker : (List<AssetTracker>) this.trackers) {
                if (trackerEventType == currentTracker.getEventType()) {
                    dispatchTracker(currentTracker, customParameters);
                }
            }
        }
    }

    public final AssetType getType() {
        return this.type;
    }

    public final AdStyle getStyle() {
        return this.style;
    }

    public final String getName() {
        return this.assetName;
    }

    public final Object getData() {
        return this.data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final JSONObject getJsonData() {
        return this.jsonData;
    }

    /**
     * Appends to the existing list without removing duplicates, so a tracker added twice fires
     * twice on its event.
     */
    public final void addTrackers(List trackers) {
        this.trackers.addAll(trackers);
    }

    /**
     * Returns the live list, not a copy, so anything the caller adds or removes changes what
     * trackEvent fires.
     */
    public final List getTrackers() {
        return this.trackers;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setParent(AssetNode parent) {
        this.parent = parent;
    }

    public final AssetNode getParent() {
        return this.parent;
    }

    public final int getPadding() {
        return this.padding;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }

    public final VisibilityState getVisibility() {
        return this.visibility;
    }

    public final void setVisibility(VisibilityState visibility) {
        this.visibility = visibility;
    }

    public final AssetActionType getAction() {
        return this.action;
    }

    public final void setAction(AssetActionType action) {
        this.action = action;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Trims surrounding whitespace before storing, e.g. "  Buy now " becomes "Buy now"; a null
     * argument throws NullPointerException.
     */
    public final void setAltText(String altText) {
        this.altText = altText.trim();
    }

    /**
     * Trimmed like the alt text, and likewise a null argument throws NullPointerException.
     */
    public final void setDescription(String description) {
        this.description = description.trim();
    }

    public final String getAltText() {
        return this.altText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getKey() {
        return this.assetKey;
    }

    /**
     * The next link chains sibling nodes; setting it leaves the parent link untouched.
     */
    public final void setNext(AssetNode next) {
        this.next = next;
    }

    public final AssetNode getNext() {
        return this.next;
    }

    /**
     * Returns the live map, so callers put extras straight into the node.
     */
    public final Map getExtras() {
        return this.extras;
    }

    public final Object getTag() {
        return this.tag;
    }
}
