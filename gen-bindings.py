#!/usr/bin/env python3
"""Writes the view binding classes com.course.app.databinding.<Layout>Binding for every layout in
src/main/res/layout, as an Android build generates them. $1: the source folder to write them into."""
import os
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
LAYOUTS = "src/main/res/layout"
PACKAGE = "com.course.app.databinding"
# A bare tag is android.widget.<Tag>, apart from these (as LayoutInflater resolves them).
BARE = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
        "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, upper=False):
    parts = [p for p in name.split("_") if p]
    text = parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])
    return text[:1].upper() + text[1:] if upper else text


def class_of(tag):
    return tag if "." in tag else BARE.get(tag, "android.widget") + "." + tag


def binding(layout):
    return camel(layout, True) + "Binding"


def views(root):
    """(id, field, type, included layout or None) of each view with an id, the root first, in document order."""
    out, seen = [], set()
    for e in root.iter():
        ref = e.get(A + "id")
        if not ref or e.tag == "fragment":
            continue
        rid = ref.split("/", 1)[1]
        if rid in seen:
            continue
        seen.add(rid)
        included = e.get("layout").split("/", 1)[1] if e.tag == "include" else None
        out.append((rid, camel(rid), binding(included) if included else class_of(e.tag), included))
    return out


def write(layout, out_dir):
    root = ET.parse(os.path.join(LAYOUTS, layout + ".xml")).getroot()
    merge = root.tag == "merge"
    root_type = "android.view.View" if merge else class_of(root.tag)
    name = binding(layout)
    fields = views(root)
    j = ["// Generated from res/layout/%s.xml by gen-bindings.py." % layout,
         "package %s;" % PACKAGE, "",
         "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
         "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
         "import androidx.viewbinding.ViewBinding;", "import androidx.viewbinding.ViewBindings;",
         "import com.course.app.R;", "",
         "public final class %s implements ViewBinding {" % name,
         "  @NonNull", "  private final %s rootView;" % root_type]
    for _, field, type_, _ in fields:
        j += ["", "  @NonNull", "  public final %s %s;" % (type_, field)]
    params = ", ".join(["@NonNull %s rootView" % root_type] + ["@NonNull %s %s" % (t, f) for _, f, t, _ in fields])
    j += ["", "  private %s(%s) {" % (name, params), "    this.rootView = rootView;"]
    j += ["    this.%s = %s;" % (f, f) for _, f, _, _ in fields]
    j += ["  }", "", "  @Override", "  @NonNull", "  public %s getRoot() {" % root_type, "    return rootView;", "  }", ""]
    if merge:
        j += ["  @NonNull",
              "  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {" % name,
              "    inflater.inflate(R.layout.%s, parent);" % layout, "    return bind(parent);", "  }", ""]
    else:
        j += ["  @NonNull", "  public static %s inflate(@NonNull LayoutInflater inflater) {" % name,
              "    return inflate(inflater, null, false);", "  }", "",
              "  @NonNull",
              "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent," % name,
              "      boolean attachToParent) {",
              "    View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
              "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", ""]
    body, args = [], ["(%s) rootView" % root_type]
    for i, (rid, field, type_, included) in enumerate(fields):
        if i == 0 and root.get(A + "id"):
            body += ["%s %s = (%s) rootView;" % (type_, field, type_)]
            args.append(field)
            continue
        body += ["id = R.id.%s;" % rid,
                 "%s %s = ViewBindings.findChildViewById(rootView, id);" % ("View" if included else type_, field),
                 "if (%s == null) {" % field, "  break missingId;", "}"]
        if included:
            body += ["%s binding_%s = %s.bind(%s);" % (type_, field, binding(included), field)]
            args.append("binding_" + field)
        else:
            args.append(field)
    body += ["return new %s(%s);" % (name, ", ".join(args))]
    j += ["  @NonNull", "  public static %s bind(@NonNull View rootView) {" % name]
    if any(line.startswith("id = ") for line in body):
        j += ["    int id;", "    missingId: {"] + ["      " + line for line in body] + [
              "    }", "    String missingId = rootView.getResources().getResourceName(id);",
              "    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));"]
    else:
        j += ["    " + line for line in body]
    j += ["  }", "}", ""]
    with open(os.path.join(out_dir, name + ".java"), "w", encoding="utf-8") as f:
        f.write("\n".join(j))


def main():
    out_dir = os.path.join(sys.argv[1], *PACKAGE.split("."))
    os.makedirs(out_dir, exist_ok=True)
    for file in sorted(os.listdir(LAYOUTS)):
        if file.endswith(".xml"):
            write(file[:-4], out_dir)


if __name__ == "__main__":
    main()
