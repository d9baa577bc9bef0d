// Stand-in for the Lynx engine's view of a page (the engine, which runs a template's script and lays its elements
// out, is a host program, not here): it takes the page's native modules and a template with its data, and keeps
// them; findViewByName finds a child view by its name tag.
package com.lynx.tasm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lynx.jsbridge.LynxContextModule;
import com.lynx.tasm.behavior.k;

import java.util.HashMap;
import java.util.Map;

public class LynxView extends FrameLayout {
    private final k lynxContext;
    private final Map<String, LynxContextModule> modules = new HashMap<>();
    private byte[] template;
    private String templateData;

    public LynxView(Context context) {
        super(context);
        lynxContext = new k(context);
    }

    public k getLynxContext() {
        return lynxContext;
    }

    public void registerModule(String name, LynxContextModule module) {
        modules.put(name, module);
    }

    public LynxContextModule getModule(String name) {
        return modules.get(name);
    }

    public void renderTemplate(byte[] template, String templateData) {
        this.template = template;
        this.templateData = templateData;
    }

    public byte[] getTemplate() {
        return template;
    }

    public String getTemplateData() {
        return templateData;
    }

    public View findViewByName(String name) {
        return findViewWithTag(name);
    }

    public void destroy() {
        modules.clear();
    }
}
