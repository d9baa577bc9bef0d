/*
 * Builds a composite view by inflating one layout into itself and caching its child views in
 * public fields. Every constructor leads to the three-argument one, which runs the lookup during
 * construction, so the fields are filled before the instance is returned and other code can set
 * text, images and visibility on them directly.
 */
package com.garmelio.jaguar.guar.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydato.condition.R;

public class NativeCPUView extends RelativeLayout {

    /**
     * Holds the return of inflate with attachToRoot true, which is this view itself rather than
     * the layout's top element.
     */
    public View rootView;

    public TextView topTextView;

    public ImageView leftImage;
    public ImageView middleImage;
    public ImageView rightImage;
    public ImageView bigPicImage;

    public ImageView videoPlayIcon;
    public TextView videoDuration;

    public View bottomContainer;
    public TextView bottomFirstTextAlt;
    public TextView bottomFirstText;

    public ImageView adLogo;
    public TextView bottomSecondText;

    public ImageView dislikeIcon;

    public View appDownloadContainer;
    public TextView appName;
    public TextView appVersion;
    public TextView privacyLink;
    public TextView permissionLink;
    public TextView appPublisher;


    public NativeCPUView(Context context) {
        this(context, null);
    }

    public NativeCPUView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and a style attribute of 0, so no default
     * style attribute is applied.
     */
    public NativeCPUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Being final, it can't be overridden, which matters because it runs from the constructor
     * before any subclass fields are set.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.native_cpu_view, this, true);
        // Each lookup searches the inflated tree; an id missing from the layout leaves that field
        // null.
        topTextView = rootView.findViewById(R.id.top_text_view);
        leftImage = rootView.findViewById(R.id.image_left);
        middleImage = rootView.findViewById(R.id.image_mid);
        rightImage = rootView.findViewById(R.id.image_right);
        bigPicImage = rootView.findViewById(R.id.image_big_pic);
        videoPlayIcon = rootView.findViewById(R.id.video_play);
        videoDuration = rootView.findViewById(R.id.video_duration);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        bottomFirstTextAlt = rootView.findViewById(R.id.bottom_00first_text);
        bottomFirstText = rootView.findViewById(R.id.bottom_first_text);
        adLogo = rootView.findViewById(R.id.bottom_container_adlogo);
        bottomSecondText = rootView.findViewById(R.id.bottom_second_text);
        dislikeIcon = rootView.findViewById(R.id.dislike_icon);
        appDownloadContainer = rootView.findViewById(R.id.app_download_container);
        appName = rootView.findViewById(R.id.app_name);
        appVersion = rootView.findViewById(R.id.app_version);
        privacyLink = rootView.findViewById(R.id.privacy_link);
        permissionLink = rootView.findViewById(R.id.permission_link);
        appPublisher = rootView.findViewById(R.id.app_publisher);
    }
}
