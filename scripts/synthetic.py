#!/usr/bin/env python3
"""Writes the view accessors of the `kotlinx.android.synthetic.main.<layout>` imports.

The kotlin-android-extensions compiler plugin that made them reports itself removed in Kotlin 1.8
and later, so the build makes the same accessors from the layouts: for each view id in a layout, a
property on Activity, Fragment, Dialog and View that looks the view up by its id.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PACKAGE = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
RECEIVERS = [
    ('android.app.Activity', 'findViewById'),
    ('androidx.fragment.app.Fragment', 'requireView().findViewById'),
    ('android.app.Dialog', 'findViewById'),
    ('android.view.View', 'findViewById'),
]


def view_type(tag, element):
    if tag == 'view':
        tag = element.get('class', 'View')
    if tag in ('include', 'merge', 'fragment'):
        return 'android.view.View'
    if '.' in tag:
        return tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return ('android.view.' if tag in VIEW_PACKAGE else 'android.widget.') + tag


def main(res, out, package):
    layout_dir = os.path.join(res, 'layout')
    for name in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if not name.endswith('.xml'):
            continue
        layout = name[:-4]
        ids = {}
        for element in ET.parse(os.path.join(layout_dir, name)).iter():
            match = re.match(r'@\+?id/(\w+)$', element.get(ANDROID + 'id', ''))
            if match and match.group(1) not in ids:
                ids[match.group(1)] = view_type(element.tag, element)
        folder = os.path.join(out, 'kotlinx', 'android', 'synthetic', 'main', layout)
        os.makedirs(folder, exist_ok=True)
        lines = ['@file:Suppress("UsePropertyAccessSyntax")',
                 'package kotlinx.android.synthetic.main.' + layout, '',
                 'import %s.R' % package, '']
        for view_id, kind in ids.items():
            for receiver, call in RECEIVERS:
                lines.append('val %s.%s get() = %s<%s>(R.id.%s)' % (receiver, view_id, call, kind, view_id))
        with open(os.path.join(folder, 'Synthetic.kt'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main(*sys.argv[1:4])
