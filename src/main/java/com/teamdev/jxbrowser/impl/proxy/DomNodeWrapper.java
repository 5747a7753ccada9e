/*
 * Presents Mozilla XPCOM DOM objects to Java code as W3C DOM interfaces. A static table pairs each
 * supported W3C interface with the Mozilla interface named nsIDOM plus the W3C simple name. wrap
 * asks an XPCOM object, one interface at a time, which of the Mozilla types it supports. It then
 * builds a java.lang.reflect.Proxy that implements the matching W3C interfaces plus NodeRef and
 * carries a ProxyInvocationHandler holding the object. That handler calls back into getProxyClass
 * to turn the declaring interface of a W3C method into the Mozilla interface it runs on.
 */
package com.teamdev.jxbrowser.impl.proxy;

import com.teamdev.xpcom.Xpcom;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.events.UIEvent;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLAppletElement;
import org.w3c.dom.html.HTMLAreaElement;
import org.w3c.dom.html.HTMLBRElement;
import org.w3c.dom.html.HTMLBaseElement;
import org.w3c.dom.html.HTMLBaseFontElement;
import org.w3c.dom.html.HTMLBodyElement;
import org.w3c.dom.html.HTMLButtonElement;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLDListElement;
import org.w3c.dom.html.HTMLDirectoryElement;
import org.w3c.dom.html.HTMLDivElement;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFieldSetElement;
import org.w3c.dom.html.HTMLFontElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLFrameElement;
import org.w3c.dom.html.HTMLFrameSetElement;
import org.w3c.dom.html.HTMLHRElement;
import org.w3c.dom.html.HTMLHeadElement;
import org.w3c.dom.html.HTMLHeadingElement;
import org.w3c.dom.html.HTMLHtmlElement;
import org.w3c.dom.html.HTMLIFrameElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLIsIndexElement;
import org.w3c.dom.html.HTMLLIElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLLegendElement;
import org.w3c.dom.html.HTMLLinkElement;
import org.w3c.dom.html.HTMLMapElement;
import org.w3c.dom.html.HTMLMenuElement;
import org.w3c.dom.html.HTMLMetaElement;
import org.w3c.dom.html.HTMLModElement;
import org.w3c.dom.html.HTMLOListElement;
import org.w3c.dom.html.HTMLObjectElement;
import org.w3c.dom.html.HTMLOptGroupElement;
import org.w3c.dom.html.HTMLOptionElement;
import org.w3c.dom.html.HTMLParagraphElement;
import org.w3c.dom.html.HTMLParamElement;
import org.w3c.dom.html.HTMLPreElement;
import org.w3c.dom.html.HTMLQuoteElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLSelectElement;
import org.w3c.dom.html.HTMLStyleElement;
import org.w3c.dom.html.HTMLTableCaptionElement;
import org.w3c.dom.html.HTMLTableCellElement;
import org.w3c.dom.html.HTMLTableColElement;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;
import org.w3c.dom.html.HTMLTableSectionElement;
import org.w3c.dom.html.HTMLTextAreaElement;
import org.w3c.dom.html.HTMLTitleElement;
import org.w3c.dom.html.HTMLUListElement;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class DomNodeWrapper {
    /**
     * Added to every proxy. Its getSupports is answered in ProxyInvocationHandler with the wrapped
     * object itself, so proxies can be unwrapped when they are passed back to XPCOM.
     */
    public static interface NodeRef {
        public nsISupports getSupports();
    }

    /**
     * Maps each registered W3C interface Class to its Mozilla counterpart Class. Only the static
     * initializer fills it; afterwards getInterfaces and getProxyClass only read it. Classes not
     * registered here, NodeRef included, have no mapping.
     */
    private static final Map proxyInterfaces;

    static {
        proxyInterfaces = new HashMap();
        // Every listed interface needs an org.mozilla.interfaces class named by the rule in
        // registerInterface. A single missing one aborts the static initializer with a
        // RuntimeException, so DomNodeWrapper fails to initialize rather than running with a
        // partial table.
        try {
            registerInterface(Attr.class);
            registerInterface(CDATASection.class);
            registerInterface(CharacterData.class);
            registerInterface(Comment.class);
            registerInterface(Document.class);
            registerInterface(DocumentFragment.class);
            registerInterface(DocumentType.class);
            registerInterface(DOMImplementation.class);
            registerInterface(Element.class);
            registerInterface(Entity.class);
            registerInterface(EntityReference.class);
            registerInterface(NamedNodeMap.class);
            registerInterface(Node.class);
            registerInterface(NodeList.class);
            registerInterface(Notation.class);
            registerInterface(ProcessingInstruction.class);
            registerInterface(Text.class);
            registerInterface(DocumentEvent.class);
            registerInterface(Event.class);
            registerInterface(EventListener.class);
            registerInterface(EventTarget.class);
            registerInterface(MouseEvent.class);
            registerInterface(MutationEvent.class);
            registerInterface(UIEvent.class);
            registerInterface(HTMLAnchorElement.class);
            registerInterface(HTMLAppletElement.class);
            registerInterface(HTMLAreaElement.class);
            registerInterface(HTMLBaseElement.class);
            registerInterface(HTMLBaseFontElement.class);
            registerInterface(HTMLBodyElement.class);
            registerInterface(HTMLBRElement.class);
            registerInterface(HTMLButtonElement.class);
            registerInterface(HTMLCollection.class);
            registerInterface(HTMLDirectoryElement.class);
            registerInterface(HTMLDivElement.class);
            registerInterface(HTMLDListElement.class);
            registerInterface(HTMLDocument.class);
            registerInterface(HTMLElement.class);
            registerInterface(HTMLFieldSetElement.class);
            registerInterface(HTMLFontElement.class);
            registerInterface(HTMLFormElement.class);
            registerInterface(HTMLFrameElement.class);
            registerInterface(HTMLFrameSetElement.class);
            registerInterface(HTMLHeadElement.class);
            registerInterface(HTMLHeadingElement.class);
            registerInterface(HTMLHRElement.class);
            registerInterface(HTMLHtmlElement.class);
            registerInterface(HTMLIFrameElement.class);
            registerInterface(HTMLImageElement.class);
            registerInterface(HTMLInputElement.class);
            registerInterface(HTMLIsIndexElement.class);
            registerInterface(HTMLLabelElement.class);
            registerInterface(HTMLLegendElement.class);
            registerInterface(HTMLLIElement.class);
            registerInterface(HTMLLinkElement.class);
            registerInterface(HTMLMapElement.class);
            registerInterface(HTMLMenuElement.class);
            registerInterface(HTMLMetaElement.class);
            registerInterface(HTMLModElement.class);
            registerInterface(HTMLObjectElement.class);
            registerInterface(HTMLOListElement.class);
            registerInterface(HTMLOptGroupElement.class);
            registerInterface(HTMLOptionElement.class);
            registerInterface(HTMLParagraphElement.class);
            registerInterface(HTMLParamElement.class);
            registerInterface(HTMLPreElement.class);
            registerInterface(HTMLQuoteElement.class);
            registerInterface(HTMLScriptElement.class);
            registerInterface(HTMLSelectElement.class);
            registerInterface(HTMLStyleElement.class);
            registerInterface(HTMLTableCaptionElement.class);
            registerInterface(HTMLTableCellElement.class);
            registerInterface(HTMLTableColElement.class);
            registerInterface(HTMLTableElement.class);
            registerInterface(HTMLTableRowElement.class);
            registerInterface(HTMLTableSectionElement.class);
            registerInterface(HTMLTextAreaElement.class);
            registerInterface(HTMLTitleElement.class);
            registerInterface(HTMLUListElement.class);
            registerInterface(DocumentRange.class);
            registerInterface(Range.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void registerInterface(Class c) throws ClassNotFoundException {
        int lastIndexOf;
        String className = c.getName();
        // Takes the simple name after the last dot, or the whole name when there is no dot or it
        // comes first. For example, org.w3c.dom.html.HTMLDivElement becomes HTMLDivElement, which
        // is then looked up as org.mozilla.interfaces.nsIDOMHTMLDivElement.
        String name = (lastIndexOf = className.lastIndexOf(".")) > 0 ? className.substring(lastIndexOf + 1) : className;
        Class nsInterface = Class.forName("org.mozilla.interfaces.nsIDOM" + name);
        proxyInterfaces.put(c, nsInterface);
    }

    public static Object wrap(nsISupports supports) {
        // Checked only when assertions are enabled. Inside this package, wrap is called from
        // within Xpcom.invokeAndWait and from listener adapters that XPCOM calls back; callers
        // elsewhere must also be on that thread, or the assertion fails.
        assert Xpcom.isEventDispatchThread();
        Class[] interfaces = getInterfaces(supports);
        // Each call builds a new proxy, so wrapping the same XPCOM object twice yields two
        // distinct proxy instances over one underlying object.
        return Proxy.newProxyInstance(DomNodeWrapper.class.getClassLoader(), interfaces, new ProxyInvocationHandler(supports));
    }

    /**
     * Returns the W3C interfaces whose Mozilla counterpart the object answers queryInterface for,
     * followed by NodeRef. Their order follows HashMap iteration and is not fixed. When several
     * returned interfaces declare the same method, Proxy reports the method of the earliest one;
     * that interface is still registered, so getProxyClass resolves it.
     */
    private static Class[] getInterfaces(nsISupports supports) {
        List list = new ArrayList();
        for (Iterator iterator = proxyInterfaces.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Class ifaceClass = (Class) entry.getValue();
            // Mozilla.getInterfaceIID supplies the IID string for the Mozilla interface class. The
            // query only probes for support, and the object it returns is discarded.
            String interfaceIID = Mozilla.getInterfaceIID(ifaceClass);
            try {
                supports.queryInterface(interfaceIID);
                list.add(entry.getKey());
            } catch (XPCOMException ex) {
                // An XPCOMException with error code 2147500034 is swallowed and that interface is
                // skipped; any other error code propagates out of wrap.
                if (ex.errorcode != 2147500034L) {
                    throw ex;
                }
            }
        }
        // Checked before NodeRef is appended, so an object supporting none of the registered
        // interfaces is refused with UnsupportedOperationException rather than becoming a proxy
        // with only NodeRef.
        if (list.isEmpty()) {
            throw new UnsupportedOperationException("No interfaces found for: " + supports);
        }
        list.add(DomNodeWrapper.NodeRef.class);
        return (Class[]) list.toArray(new Class[list.size()]);
    }

    /**
     * Looks up the Mozilla interface for a W3C interface. ProxyInvocationHandler passes each
     * method's declaring class here, so calls on interfaces outside the table end in
     * UnsupportedOperationException.
     */
    static Class getProxyClass(Class c) {
        Class proxyClass;
        if ((proxyClass = (Class) proxyInterfaces.get(c)) == null) {
            throw new UnsupportedOperationException("No mapping for: " + c);
        }
        return proxyClass;
    }
}
