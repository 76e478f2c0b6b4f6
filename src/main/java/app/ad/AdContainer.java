/*
 * Hosts the native parts of one ad session as absolutely positioned children of a black
 * FrameLayout, and connects them to the SDK's message system. Each add method reads a child's
 * geometry and settings from a message's JSON data. It stores the child under the message "id"
 * both in views and in a map for its kind. Text, image and video children also get action handlers
 * registered with SdkCore, and the handler names are recorded in actionNames. Each remove method
 * clears the id from both maps and reports an error when either lookup misses. Touch, size and
 * exposure changes go out as messages addressed to targetId.
 */
package app.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.shared.util.SdkCore;
import sdk.messaging.support.util.MessageBuilder;
import c.e.a.a.a.d.b_2;

import static sdk.core.shared.util.SdkCore.putValue;

public class AdContainer extends FrameLayout {
    public Context context;
    public VideoView videoView;
    /**
     * Put as m_target on every touch, size-change and exposure message this container sends.
     */
    public int targetId;
    public HashMap<Integer, AdTextView>textViews;
    public HashMap<Integer, AdWebView>webViews;
    public HashMap<Integer, AdVideoView>videoPlayers;
    /**
     * Holds every child added, of any kind, keyed by id. Removal needs the id to be present here
     * and in that kind's own map.
     */
    public HashMap<Integer, View>views;
    public HashMap<Integer, AdButton>buttons;
    public HashMap<Integer, AdImageView>imageViews;
    /**
     * Tells removeTextOrButton whether an id was stored in textViews (true) or in buttons (false).
     */
    public HashMap<Integer, Boolean>editableFlags;
    /**
     * Handlers registered with SdkCore for this container's children, added in the same order as
     * their names in actionNames.
     */
    public ArrayList<ActionCommand>actions;
    public ArrayList<String>actionNames;
    public String adSessionId;
    public int containerId;
    public int containerWidth;
    public int containerHeight;
    /**
     * When false, a touch end sets the controller's touchContainer to the manager's container for
     * this session.
     */
    public boolean hasTouchTarget;
    public boolean isDestroyed;
    public boolean isLoaded;
    public boolean isExpanded;
    public boolean isInitialized;
    public b_2 adSession;

    public long lastEventTime = 0;
    public int lastX = 0;
    public int lastY = 0;
    public float exposure = 0.0f;
    public double volume = 0.0;

    public AdContainer(Context context, String adSessionId) {
        super(context);
        this.context = context;
        this.adSessionId = adSessionId;
        // A black background shows wherever no child covers the container.
        this.setBackgroundColor(Color.BLACK);
    }

    public void registerAdView(View adView) {
        // Does nothing while adSession is unset or when no view is given.
        if (this.adSession == null || adView == null) return;
        this.adSession.a(adView);
    }

    /* Adds new TextView or Button to the container, depending on whether the new element is editable.
       If added, putting new Boolean into editableFlags HashMap to indicate whether the element is editable.
    */
    @SuppressLint("InlinedApi")
    public View addTextOrButton(AdMessage inputMessage) {
        View returnView;
        int id = inputMessage.data.optInt("id");

        // Non-editable elements become AdButtons. A plain one is built when "button" is false, and
        // one with the device-default button style when it is true. Editable elements become
        // AdTextViews. A missing key reads as false.
        if (inputMessage.data.optBoolean("editable") == false) {
            if (inputMessage.data.optBoolean("button") == false) {
                AdButton button = new AdButton(this.context, inputMessage, id, this);
                button.init();
                this.buttons.put(id, button);
                this.views.put(id, button);
                returnView = button;
            } else {
                AdButton button = new AdButton(this.context, android.R.style.Widget_DeviceDefault_Button, inputMessage, id, this);
                button.init();
                this.buttons.put(id, button);
                this.views.put(id, button);
                returnView = button;
            }
            this.editableFlags.put(id, false);

        } else {
            // Settings are copied from the message data. Missing numbers read as 0 and missing
            // strings as empty.
            final AdTextView textView = new AdTextView(this.context, inputMessage, id, this);

            JSONObject textData = textView.message.data;
            textView.adSessionId = textData.optString("ad_session_id");
            textView.x = textData.optInt("x");
            textView.y = textData.optInt("y");
            textView.width = textData.optInt("width");
            textView.height = textData.optInt("height");
            textView.fontFamily = textData.optInt("font_family");
            textView.fontStyle = textData.optInt("font_style");
            textView.fontSize = textData.optInt("font_size");
            textView.backgroundColor = textData.optString("background_color");
            textView.fontColor = textData.optString("font_color");
            textView.text = textData.optString("text");
            textView.alignX = textData.optInt("align_x");
            textView.alignY = textData.optInt("align_y");

            // Added hidden, so it is not drawn until its visibility is changed.
            textView.setVisibility(View.INVISIBLE);

            // With no gravity, x and y act as left and top margins, placing the view at that pixel
            // offset inside the container.
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(textView.width, textView.height);
            layout.setMargins(textView.x, textView.y, 0, 0);
            layout.gravity = Gravity.NO_GRAVITY;
            this.addView(textView, layout);

            textView.applyFontFamily();
            textView.applyFontStyle();

            textView.setText(textView.text);

            // setTextSize(float) takes the value in scaled pixels.
            textView.setTextSize(textView.fontSize);

            // Horizontal gravity comes from alignX and vertical gravity from alignY, joined with
            // bitwise OR.
            textView.setGravity(textView.getGravityFor(true, textView.alignX) | textView.getGravityFor(false, textView.alignY));

            // An empty color string skips parsing and keeps the view's default color.
            if (!textView.backgroundColor.equals(""))
                textView.setBackgroundColor(DeviceUtils.parseColor(textView.backgroundColor));

            if (!textView.fontColor.equals(""))
                textView.setTextColor(DeviceUtils.parseColor(textView.fontColor));

            this.textViews.put(id, textView);
            this.views.put(id, textView);
            this.editableFlags.put(id, true);
            returnView = textView;

            // Each handler is registered globally with SdkCore under its message type and kept in
            // actions. Its name is appended to actionNames below in the same order.
            ActionCommand setVisible = new TextSetVisibleAction(textView);
            SdkCore.addAction("TextView.set_visible", setVisible);
            this.actions.add(setVisible);

            ActionCommand setBounds = new TextSetBoundsAction(textView);
            SdkCore.addAction("TextView.set_bounds", setBounds);
            this.actions.add(setBounds);

            ActionCommand setColor = new TextSetFontColorAction(textView);
            SdkCore.addAction("TextView.set_font_color", setColor);
            this.actions.add(setColor);

            ActionCommand setBackgroundColor = new TextSetBackgroundColorAction(textView);
            SdkCore.addAction("TextView.set_background_color", setBackgroundColor);
            this.actions.add(setBackgroundColor);

            ActionCommand setFontFamily = new TextSetTypefaceAction(textView);
            SdkCore.addAction("TextView.set_typeface", setFontFamily);
            this.actions.add(setFontFamily);

            ActionCommand setFontSize = new TextSetFontSizeAction(textView);
            SdkCore.addAction("TextView.set_font_size", setFontSize);
            this.actions.add(setFontSize);

            ActionCommand setFontStyle = new TextSetFontStyleAction(textView);
            SdkCore.addAction("TextView.set_font_style", setFontStyle);
            this.actions.add(setFontStyle);

            ActionCommand getText = new TextGetTextAction(textView);
            SdkCore.addAction("TextView.get_text", getText);
            this.actions.add(getText);

            ActionCommand setText = new TextSetTextAction(textView);
            SdkCore.addAction("TextView.set_text", setText);
            this.actions.add(setText);

            ActionCommand align = new TextAlignAction(textView);
            SdkCore.addAction("TextView.align", align);
            this.actions.add(align);

            textView.container.actionNames.add("TextView.set_visible");
            textView.container.actionNames.add("TextView.set_bounds");
            textView.container.actionNames.add("TextView.set_font_color");
            textView.container.actionNames.add("TextView.set_background_color");
            textView.container.actionNames.add("TextView.set_typeface");
            textView.container.actionNames.add("TextView.set_font_size");
            textView.container.actionNames.add("TextView.set_font_style");
            textView.container.actionNames.add("TextView.get_text");
            textView.container.actionNames.add("TextView.set_text");
            textView.container.actionNames.add("TextView.align");
        }

        return returnView;
    }

    /* Removes TextView or Button from container, depending on if a TextView or Button was added using addTextOrButton(message).
     *
     */
    public boolean removeTextOrButton(AdMessage inputMessage) {
        // Both maps are cleared before the check, so a partial entry is still removed from
        // whichever map held it.
        int id = inputMessage.data.optInt("id");
        View v = this.views.remove(id);
        /* Check if the element is a TextView or a Button */
        TextView tv;
        // A missing flag counts as false, so the id is then looked up in buttons.
        Boolean editable = this.editableFlags.remove(id);
        if (editable != null && editable) {
            tv = this.textViews.remove(id);
        } else {
            tv = this.buttons.remove(id);
        }
        // Fails when the id was absent from views or from the map its flag selected, and reports
        // the id to the message origin through the container manager.
        if (v == null || tv == null) {
            SdkCore.controller().getContainerManager().reportError(inputMessage.origin, "" + id);
            return false;
        }
        // The add methods put the same object in views and in the typed map, so removing tv
        // detaches the same view as v.
        this.removeView(tv);
        return true;
    }


    public AdImageView addImageView(AdMessage inputMessage) {

        int id = inputMessage.data.optInt("id");


        AdImageView image = new AdImageView(this.context, inputMessage, id, this);
        
        JSONObject imageData = image.message.data;
        image.adSessionId = imageData.optString("ad_session_id");
        image.x = imageData.optInt("x");
        image.y = imageData.optInt("y");
        image.width = imageData.optInt("width");
        image.height = imageData.optInt("height");
        // Loaded as a file URI, so filepath must be a path on the device.
        image.filePath = imageData.optString("filepath");
        image.dpi = imageData.optBoolean("dpi");
        image.invertY = imageData.optBoolean("invert_y");
        image.wrapContent = imageData.optBoolean("wrap_content");
        image.setImageURI(Uri.fromFile(new File(image.filePath)));
        if (image.dpi) {
            // Scale the drawable to the requested height in density-independent pixels
            float density = SdkCore.controller().getDeviceInfo().getDensity();
            // scale turns the requested height in dp into pixels relative to the drawable's own
            // height, and the width uses the same factor to keep the aspect ratio. Example: height
            // 50, density 2.0 and a 200x100 drawable give scale 1.0, so the view is 100 px high
            // and 200 px wide.
            float scale = image.height * density / image.getDrawable().getIntrinsicHeight();
            image.height = (int) (image.getDrawable().getIntrinsicHeight() * scale);
            image.width = (int) (image.getDrawable().getIntrinsicWidth() * scale);
            // The origin moves left by the width, and up by the height unless invert_y moves it
            // down. Example: x 300 with width 200 gives a left margin of 100.
            image.x -= image.width;
            image.y = image.invertY ? image.y + image.height : image.y - image.height;
        }

        image.setVisibility(View.INVISIBLE);
        
        FrameLayout.LayoutParams layout;

        // With wrap_content the view takes its drawable's size and width and height are ignored,
        // but the margins still place it.
        if (image.wrapContent)
            layout = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            layout = new FrameLayout.LayoutParams(image.width, image.height);
        layout.setMargins(image.x, image.y, 0, 0);
        layout.gravity = Gravity.NO_GRAVITY;
        
        this.addView(image, layout);

        // Same registration pattern as text views: handler to SdkCore and actions, name to
        // actionNames.
        ActionCommand setVisible = new ImageSetVisibleAction(image);
        SdkCore.addAction("ImageView.set_visible", setVisible);
        this.actions.add(setVisible);
        
        ActionCommand setBounds = new ImageSetBoundsAction(image);
        SdkCore.addAction("ImageView.set_bounds", setBounds);
        this.actions.add(setBounds);
        
        ActionCommand setImage = new ImageSetImageAction(image);
        SdkCore.addAction("ImageView.set_image", setImage);
        this.actions.add(setImage);
        
        image.container.actionNames.add("ImageView.set_visible");
        image.container.actionNames.add("ImageView.set_bounds");
        image.container.actionNames.add("ImageView.set_image");
        
        this.imageViews.put(id, image);
        this.views.put(id, image);

        return image;
        
        }


    public boolean removeImageView(AdMessage inputMessage) {
        int id = inputMessage.data.optInt("id");
        View view = this.views.remove(id);
        AdImageView image = this.imageViews.remove(id);
        if (view == null || image == null) {
            SdkCore.controller().getContainerManager().reportError(inputMessage.origin, "" + id);
            return false;
        }
        this.removeView(image);
        return true;
    }

    public AdVideoView addVideoView(AdMessage inputMessage) {
        int id = inputMessage.data.optInt("id");


        AdVideoView videoPlayer = new AdVideoView(this.context, inputMessage, id, this);

        JSONObject videoData = videoPlayer.message.data;
        videoPlayer.adSessionId = videoData.optString("ad_session_id");
        videoPlayer.x = videoData.optInt("x");
        videoPlayer.y = videoData.optInt("y");
        videoPlayer.width = videoData.optInt("width");
        videoPlayer.height = videoData.optInt("height");
        videoPlayer.enableTimer = videoData.optBoolean("enable_timer");
        videoPlayer.enableProgress = videoData.optBoolean("enable_progress");
        videoPlayer.filePath = videoData.optString("filepath");
        videoPlayer.videoWidth = videoData.optInt("video_width");
        videoPlayer.videoHeight = videoData.optInt("video_height");
        // scale holds the screen density and is used below to size the progress spinner.
        videoPlayer.scale = SdkCore.controller().getDeviceInfo().getDensity();
        SdkLogger.log(0, LogType.DEBUG.level, "Original video dimensions = " + videoPlayer.videoWidth + "x" + videoPlayer.videoHeight, LogType.DEBUG.logToConsole);
       
        videoPlayer.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(videoPlayer.width, videoPlayer.height);
        layout.setMargins(videoPlayer.x, videoPlayer.y, 0, 0);
        layout.gravity = Gravity.NO_GRAVITY;
        this.addView(videoPlayer, layout);

		// The spinner is 100 dp square in pixels and centered in the container, not on the video.
		// At density 3.0 it is 300 px. It is skipped when SdkCore has no context.
		if(videoPlayer.enableProgress)
		{
	        Context context = SdkCore.getContext();
	        if (context != null)
	        {
	            videoPlayer.progressBar = new ProgressBar(context);
	            int size = (int)(100 * videoPlayer.scale);
	            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
				this.addView(videoPlayer.progressBar, params);
	        }
		}
        
        videoPlayer.mediaPlayer = new MediaPlayer();
        // VideoSetVolumeAction checks this flag and ignores requests while it is false.
        videoPlayer.isPrepared = false;
        try
        {
        	// Paths starting with "http" are streamed by URL and marked isRemote. Any other path
        	// is opened as a local file and passed by descriptor, and the stream closes once
        	// setDataSource returns.
        	if (!videoPlayer.filePath.startsWith("http"))
        	{
	            try (FileInputStream file = new FileInputStream(videoPlayer.filePath))
	            {
	                videoPlayer.mediaPlayer.setDataSource(file.getFD());
	            }
        	}
        	else
        	{
        		videoPlayer.isRemote = true;
        		videoPlayer.mediaPlayer.setDataSource(videoPlayer.filePath);
        	}

            // The video view itself handles error, prepared and completion callbacks. They are
            // attached before prepareAsync starts.
            videoPlayer.mediaPlayer.setOnErrorListener(videoPlayer);
            videoPlayer.mediaPlayer.setOnPreparedListener(videoPlayer);
            videoPlayer.mediaPlayer.setOnCompletionListener(videoPlayer);

           // Preparation runs asynchronously, so this method returns before the player is ready.
           videoPlayer.mediaPlayer.prepareAsync();
        } 
        catch (IOException e)
        {
            // An I/O failure while opening or setting the source is logged and passed to
            // onPrepareFailed. The view and its actions are still added afterwards.
            SdkLogger.log(0, LogType.ERROR.level, "Failed to create/prepare MediaPlayer: " + e.toString(), LogType.ERROR.logToConsole);
            videoPlayer.onPrepareFailed();
        }

        ActionCommand play = new VideoPlayAction(videoPlayer);
        SdkCore.addAction("VideoView.play", play);
        this.actions.add(play);

        ActionCommand setBounds = new VideoSetBoundsAction(videoPlayer);
        SdkCore.addAction("VideoView.set_bounds", setBounds);
        this.actions.add(setBounds);

        ActionCommand setVisible = new VideoSetVisibleAction(videoPlayer);
        SdkCore.addAction("VideoView.set_visible", setVisible);
        this.actions.add(setVisible);

        ActionCommand pause = new VideoPauseAction(videoPlayer);
        SdkCore.addAction("VideoView.pause", pause);
        this.actions.add(pause);
        
        ActionCommand seekTo = new VideoSeekToTimeAction(videoPlayer);
        SdkCore.addAction("VideoView.seek_to_time", seekTo);
        this.actions.add(seekTo);
        
        ActionCommand setVolume = new VideoSetVolumeAction(videoPlayer);
        SdkCore.addAction("VideoView.set_volume", setVolume);
        this.actions.add(setVolume);
        
        videoPlayer.container.actionNames.add("VideoView.play");
        videoPlayer.container.actionNames.add("VideoView.set_bounds");
        videoPlayer.container.actionNames.add("VideoView.set_visible");
        videoPlayer.container.actionNames.add("VideoView.pause");
        videoPlayer.container.actionNames.add("VideoView.seek_to_time");
        videoPlayer.container.actionNames.add("VideoView.set_volume");
        
        this.videoPlayers.put(id, videoPlayer);
        this.views.put(id, videoPlayer);

        return videoPlayer;
    }

    public boolean removeVideoView(AdMessage inputMessage) {
        int id = inputMessage.data.optInt("id");
        View v = this.views.remove(id);
        AdVideoView video = this.videoPlayers.remove(id);
        if (v == null || video == null) {
            SdkCore.controller().getContainerManager().reportError(inputMessage.origin, "" + id);
            return false;
        }
        // The player is released only if one exists.
        if(video.mediaPlayer != null)
        	video.release();

        // isDestroyed is set only when a timer task had been started. The executor is shut down in
        // every case.
        if(video.timerFuture != null)
        	video.isDestroyed = true;

        video.executor.shutdown();
        this.removeView(video);

        return true;
    }

    public AdWebView addWebView(AdMessage inputMessage) {

        int id = inputMessage.data.optInt("id");
        // A module view reuses a WebView the controller already holds under module_id instead of
        // building a new one.
        boolean moduleView = inputMessage.data.optBoolean("is_module");

        AdController controller = SdkCore.controller();

        AdWebView webview;

        if (moduleView) {

            int moduleId = inputMessage.data.optInt("module_id");

            webview = controller.modules.get(moduleId);

            // An unknown module_id is logged and returns null, with no map entry and no reply.
            if(webview == null) {
                SdkLogger.log(0, LogType.ERROR.level, "Module WebView created with invalid id", LogType.ERROR.logToConsole);
                return null;
            }
            // Passes -1 where the new-view path passes a freshly allocated module id.
            webview.reinitialize(inputMessage, id, -1, this);
            webview.prepare();
        }


        else
        {
        	// A RuntimeException during construction is logged, disables the SDK through
        	// SdkLifecycle.disable, and returns null.
        	try
        	{
	            webview = new AdWebView(this.context, inputMessage, id, controller.getMessageCenter().nextModuleId(), this);

	        }
        	catch(RuntimeException e)
	        {
	            SdkLogger.log(0, LogType.ERROR.level, e.toString() + ": during WebView initialization." + " Disabling AdColony.", LogType.ERROR.logToConsole);

	            SdkLifecycle.disable();
	            return null;
	        }
        }

        this.webViews.put(id, webview);

        this.views.put(id, webview);

        // The reply to the requesting message carries the view's module_id and mraid_module_id.
        JSONObject data = new JSONObject();

        SdkCore.putValue(data, "module_id", webview.moduleId);
        SdkCore.putValue(data, "mraid_module_id", webview.mraidModuleId);

        inputMessage.createReply(data).send();

        return webview;
    }

    public boolean removeWebView(AdMessage inputMessage) {

        int id = inputMessage.data.optInt("id");

        AdController controller = SdkCore.controller();

        View v = this.views.remove(id);
        AdWebView webview = this.webViews.remove(id);

        if( webview == null || v == null) {
            controller.getContainerManager().reportError(inputMessage.origin, "" + id);
            return false;
        }
        // The view's module is unregistered from the message center before the view is detached.
        controller.getMessageCenter().removeModule(webview.moduleId);

        this.removeView(webview);

        return true;
    }

    // The layout every child gets: x and y are absolute pixel offsets from the top and left margins,
    // with no gravity.
    public static FrameLayout.LayoutParams boundsLayout(int x, int y, int width, int height) {
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(width, height);
        layout.setMargins(x, y, 0, 0);
        layout.gravity = Gravity.NO_GRAVITY;
        return layout;
    }

    public boolean matchesContainer(AdMessage m) {
        // Both the container_id and the ad_session_id must match. With org.json, a missing
        // container_id reads as 0 and a missing session id as an empty string.
        return m.data.optInt("container_id") == this.containerId
                && m.data.optString("ad_session_id").equals(this.adSessionId);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer-index bits, so multi-touch actions compare equal to their
        // base codes.
        int action = (event.getAction() & MotionEvent.ACTION_MASK);

        // Any other action, such as hover, is not consumed and returns false.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP)
            return false;

        AdController controller = SdkCore.controller();
        AdContainerManager manager = controller.getContainerManager();

        int x = (int)event.getX();
        int y = (int)event.getY();

        JSONObject data = new JSONObject();

        // view_id is -1 and view coordinates equal container coordinates. Pointer events overwrite
        // the coordinates below.
        putValue(data, "view_id", -1);
        putValue(data, "ad_session_id", this.adSessionId);
        putValue(data, "container_x", x);
        putValue(data, "container_y", y);
        putValue(data, "view_x", x);
        putValue(data, "view_y", y);
        putValue(data, "id", this.containerId);

        try {
            // m_target is put directly because JSONObject.put can throw. On failure the message is
            // still sent without it.
            data.put("m_target", this.targetId);
        } catch (JSONException e) {
            SdkLogger.log(0, LogType.INTERNAL_ERROR.level, "JSON Error in ADCMessage constructor: " + e.toString(), LogType.INTERNAL_ERROR.logToConsole);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                putValue(data, "m_type", "AdContainer.on_touch_began");
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer index sits in bits 8 to 15. Action 0x0105 (a second finger down)
                // gives index 1, so that finger's coordinates replace those from getX(), which
                // reports pointer 0.
                int idx = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                putValue(data, "container_x", (int)event.getX(idx));
                putValue(data, "container_y", (int)event.getY(idx));
                putValue(data, "view_x", (int)event.getX(idx));
                putValue(data, "view_y", (int)event.getY(idx));

                putValue(data, "m_type", "AdContainer.on_touch_began");
                break;

            case MotionEvent.ACTION_POINTER_UP:

                int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                putValue(data, "container_x", (int)event.getX(index));
                putValue(data, "container_y", (int)event.getY(index));
                putValue(data, "view_x", (int)event.getX(index));
                putValue(data, "view_y", (int)event.getY(index));
                // Only pointer-up also sets plain x and y.
                putValue(data, "x", (int)event.getX(index));
                putValue(data, "y", (int)event.getY(index));

                // If the container has no touch target of its own, a lifted finger makes the
                // manager's container for this session the controller's touchContainer.
                if (!this.hasTouchTarget)
                    controller.touchContainer = manager.containers.get(adSessionId);

                putValue(data, "m_type", "AdContainer.on_touch_ended");
                break;

            case MotionEvent.ACTION_MOVE:
                putValue(data, "m_type", "AdContainer.on_touch_moved");
                break;

            case MotionEvent.ACTION_UP:
                if (!this.hasTouchTarget)
                    controller.touchContainer = manager.containers.get(adSessionId);

                putValue(data, "m_type", "AdContainer.on_touch_ended");
                break;

            case MotionEvent.ACTION_CANCEL:
                putValue(data, "m_type", "AdContainer.on_touch_cancelled");
                break;

        }

        // Every handled action is sent and consumed. Returning true on ACTION_DOWN is what makes
        // the rest of the gesture arrive here.
        controller.getMessageCenter().sendMessage(data);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so children receive touches first and this container sees only the
        // events they leave unconsumed.
        return false;
    }

    public final void sendSizeChange(int x, int y, AdWebView webView) {
        float density = SdkCore.controller().getDeviceInfo().getDensity();
        int width;
        int height;
        if (webView != null) {
            JSONObject data = new JSONObject();
            // Converts the web view's pixel size to dp: a width of 1080 at density 3.0 is sent as
            // 360. x and y are sent as given. Nothing is sent when webView is null.
            width = (int)(webView.width / density);
            height = (int)(webView.height / density);
            putValue(data, "app_orientation", DeviceUtils.orientationToString(DeviceUtils.getOrientation()));
            putValue(data, "width", width);
            putValue(data, "height", height);
            putValue(data, "x", x);
            putValue(data, "y", y);
            putValue(data, "ad_session_id", this.adSessionId);

            try {
                data.put("m_target", this.targetId);
            } catch (JSONException e) {
                SdkLogger.log(0, LogType.INTERNAL_ERROR.level, "JSON Error in ADCMessage constructor: " + e.toString(), LogType.INTERNAL_ERROR.logToConsole);
            }

            MessageBuilder.putAndSend(data, "m_type", "MRAID.on_size_change", data);
        }
    }

    /**
     * Sends the exposure and volume, unchanged, to the target for this container and session.
     */
    public final void sendExposureChange(float exposure, double volume) {
        JSONObject data = new JSONObject();
        // Unlike the size-change message, this one carries the container id as well as the session
        // id.
        putValue(data, "id", this.containerId);
        putValue(data, "ad_session_id", this.adSessionId);
        putValue(data, "exposure", exposure);
        putValue(data, "volume", volume);

        try {
            data.put("m_target", this.targetId);
        } catch (JSONException e) {
            SdkLogger.log(0, LogType.INTERNAL_ERROR.level, "JSON Error in ADCMessage constructor: " + e.toString(), LogType.INTERNAL_ERROR.logToConsole);
        }

        MessageBuilder.putAndSend(data, "m_type", "AdContainer.on_exposure_change", data);
    }
}
