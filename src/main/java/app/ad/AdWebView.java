package app.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;

/**
 * The web view element. Each new one is also a module, kept in AdController.modules under its
 * module id, so that a later "WebView.create" with "is_module" can show it in another container.
 */
public class AdWebView extends WebView {
    public AdMessage message;
    public int id;
    public AdContainer container;
    public int moduleId;
    public int mraidModuleId;
    public int width;
    public int height;

    public AdWebView(Context context, AdMessage message, int id, int moduleId, AdContainer container) {
        super(context);
        AdController controller = SdkCore.controller();
        // A second id, separate from moduleId, drawn from the shared counter.
        this.mraidModuleId = controller.getMessageCenter().nextModuleId();
        // Must run before prepare, which reads the message and container set here.
        reinitialize(message, id, moduleId, container);
        controller.modules.put(moduleId, this);
        loadUrl(message.data.optString("url"));
        prepare();
    }

    // A moduleId of -1 keeps the view's own.
    public void reinitialize(AdMessage message, int id, int moduleId, AdContainer container) {
        this.message = message;
        this.id = id;
        this.container = container;
        if (moduleId != -1)
            this.moduleId = moduleId;
    }

    public void prepare() {
        JSONObject data = this.message.data;
        // Only the size is kept on the view. x and y go straight into the layout.
        this.width = data.optInt("width");
        this.height = data.optInt("height");
        // A module shown again is first taken off its old parent. Android throws if a view that
        // already has a parent is added.
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        this.container.addView(this, AdContainer.boundsLayout(data.optInt("x"), data.optInt("y"), this.width, this.height));
    }
}
