/*
 * Checks the tab view's selection rules and event delivery on a view whose first three children
 * are items a, b and c. Before each test a mocked FacesContext becomes the current instance, and
 * it is cleared after, so lookups of the current context and its EL context reach the mock. Value
 * expressions are mocks that return a fixed value for that EL context, and the method expression
 * is a mock that appends what it sees to a shared call log.
 */
package com.lorvotor.faces.tab.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.lorvotor.faces.shared.version.UnifiedMethodExpression;
import com.lorvotor.faces.shared.version.UnifiedValueExpression;
import com.lorvotor.faces.tab.component.html.HtmlTabItem;
import com.lorvotor.faces.tab.component.html.HtmlTabView;
import com.lorvotor.faces.tab.component.html.HtmlTabViewClientEvents;
import com.lorvotor.faces.tab.event.SelectTabItemEvent;
import com.lorvotor.faces.tab.event.SelectTabItemListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tab view's public calls, made by the test as an application makes them, and the selection
 * rules they rest on.
 */
public class TabViewTest {

    private final FacesContext context = mock(FacesContext.class);
    /**
     * Declared before the items, because field initializers run in order and item() adds each item
     * to this view.
     */
    private final HtmlTabView view = new HtmlTabView();
    private final HtmlTabItem a = item("a");
    private final HtmlTabItem b = item("b");
    private final HtmlTabItem c = item("c");
    /**
     * Call log that the event test compares as a string.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // One ELContext mock is returned on every call, so stubs made in expression() match the
        // context the code under test uses.
        when(context.getELContext()).thenReturn(mock(ELContext.class));
        setCurrentInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        // The current instance is held per thread, so leaving the mock set would carry it into
        // later tests.
        setCurrentInstance(null);
    }

    @Test
    public void listenersRunBeforeTheMethodExpressionThatSeesTheNewSelection() {
        SelectTabItemListener listener = new SelectTabItemListener() {
            public void processSelectTabItem(SelectTabItemEvent event) {
                calls.add("listener " + event.getTabItem().getId() + " selected=" + event.getTabItem().isSelected());
            }
        };
        view.addSelectTabItemListener(listener);
        MethodExpression method = mock(MethodExpression.class);
        // Argument 1 of invoke is the parameter array, whose first element is the event.
        when(method.invoke(any(ELContext.class), any(Object[].class))).thenAnswer(invocation -> {
            SelectTabItemEvent event = (SelectTabItemEvent) ((Object[]) invocation.getArgument(1))[0];
            calls.add("method " + event.getTabItem().getId() + " selected=" + event.getTabItem().isSelected()
                + " view=" + (event.getComponent() == view));
            return null;
        });
        view.setUnifiedSelectTabItemListener(new UnifiedMethodExpression(method));

        view.broadcast(new SelectTabItemEvent(b));
        // The listener sees b still unselected, then the method expression sees b selected and the
        // view as the event's component.
        assertEquals("[listener b selected=false, method b selected=true view=true]", calls.toString());
        assertArrayEquals(new SelectTabItemListener[] {listener}, view.getSelectTabItemListeners());

        view.removeSelectTabItemListener(listener);
        calls.clear();
        view.broadcast(new SelectTabItemEvent(c));
        // Once the listener is removed only the method expression runs.
        assertEquals("[method c selected=true view=true]", calls.toString());
        assertEquals(0, view.getSelectTabItemListeners().length);
    }

    @Test
    public void selectionMovesAndUnflagsTheOthers() {
        assertSame("no flag: the first rendered item", a, view.getSelectedTabItem());
        view.setSelectedTabItem(c);
        assertSame(c, view.getSelectedTabItem());
        b.setSelected(true);
        assertTrue(b.isSelected());
        assertFalse(c.isSelected());
        // Unflagged items go back to a null flag, not to false.
        assertEquals(null, a.selected);
        assertEquals(null, c.selected);

        b.setSelected(false);
        assertFalse("unselecting does not select", b.isSelected());
        // With no item flagged, the selection falls back to the first rendered item, a.
        assertSame(a, view.getSelectedTabItem());
    }

    @Test
    public void aStandAloneItemIsAddedWhenSelected() {
        HtmlTabItem d = new HtmlTabItem();
        view.setSelectedTabItem(d);
        // Selecting an item that is not a child makes it a child of the view.
        assertSame(view, d.getParent());
        assertSame(d, view.getSelectedTabItem());
    }

    @Test
    public void hidingTheSelectedItemHandsTheSelectionToTheFirstRenderedItem() {
        a.setSelected(true);
        a.setRendered(false);
        assertSame(b, view.getSelectedTabItem());
        a.setRendered(true);
        // Once b holds the selection, showing a again leaves it with b.
        assertSame("shown again, it does not take the selection back", b, view.getSelectedTabItem());
        a.setRendered(false);

        c.setSelected(true);
        c.setRendered(false);
        assertSame(b, view.getSelectedTabItem());
        b.setRendered(false);
        // With every item hidden there is no selected item.
        assertEquals(null, view.getSelectedTabItem());
    }

    @Test
    public void aHiddenItemIsNeitherChosenNorSelectable() {
        // The flag fields are set directly, bypassing the setters, so two items stay flagged at
        // once, one of them hidden.
        c.selected = Boolean.TRUE;
        a.setRendered(false);
        a.selected = Boolean.TRUE;
        // A non-item child placed first shows that only tab items are considered.
        view.getChildren().add(0, new HtmlTabViewClientEvents());
        assertSame("the first rendered flagged item", c, view.getSelectedTabItem());
        c.selected = null;
        assertSame("else the first rendered item", b, view.getSelectedTabItem());

        a.setSelected(true);
        // Selecting a hidden item leaves the selection where it was.
        assertSame(b, view.getSelectedTabItem());
    }

    @Test
    public void aBoundFlagCountsAndTheLocalValueWinsOverIt() {
        b.setUnifiedValueExpression("selected", expression(Boolean.TRUE));
        assertSame(b, view.getSelectedTabItem());
        // A bound string "true" reads as a true disabled flag.
        b.setUnifiedValueExpression("disabled", expression("true"));
        assertTrue(b.isDisabled());
        b.setDisabled(false);
        // A local value set afterwards takes precedence over the bound one.
        assertFalse(b.isDisabled());
    }

    @Test
    public void clientEventsListHandlersSetOrBound() {
        HtmlTabViewClientEvents events = new HtmlTabViewClientEvents();
        assertEquals("", events.getEventsAsList());
        events.setInitialize("onInit");
        events.setSelectedTabChanging("onChanging");
        events.setUnifiedValueExpression("ajaxRequesting", expression("onRequest"));
        // Set and bound handlers are both listed as name and handler pairs, not in the order they
        // were set, with ajaxRequesting listed as "AjaxRequesting".
        assertEquals("\"initialize\", \"onInit\", \"AjaxRequesting\", \"onRequest\", \"selectedTabChanging\", \"onChanging\"",
            events.getEventsAsList());
    }

    private HtmlTabItem item(String id) {
        HtmlTabItem item = new HtmlTabItem();
        item.setId(id);
        view.getChildren().add(item);
        return item;
    }

    private UnifiedValueExpression expression(Object value) {
        ValueExpression expression = mock(ValueExpression.class);
        // The stub answers only for the ELContext mock from setUp; other contexts get Mockito's
        // default null.
        when(expression.getValue(context.getELContext())).thenReturn(value);
        return new UnifiedValueExpression(expression);
    }

    private static void setCurrentInstance(FacesContext context) throws Exception {
        // setCurrentInstance is not public, so it is reached by reflection and invoked statically
        // with a null receiver.
        Method method = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
        method.setAccessible(true);
        method.invoke(null, context);
    }
}
