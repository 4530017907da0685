/* Client script of the Lorvotor Faces components: handlers, smart submit and the tab view. */
var ig = window.ig || {};
window.ig = ig;

/* Per component client id: its handlers by lower-case event name, and what wires its markup. */
ig.components = ig.components || {};

/* Calls the global function that the component names as the event's handler; returns its result. */
ig.raise = function (id, name, args) {
    var component = ig.components[id];
    var handler = component && window[component.events[name.toLowerCase()]];
    return typeof handler === "function" ? handler.apply(window, args) : undefined;
};

/* Posts the enclosing form naming the source, puts the refreshed component in place and calls back. */
ig.smartSubmit = function (sourceId, parameterName, parameterValue, refreshId, callback) {
    var old = document.getElementById(refreshId), form = old, data = [], i, j, field;
    while (form && form.tagName !== "FORM") {
        form = form.parentNode;
    }
    ig.raise(refreshId, "AjaxRequesting", [old]);
    function add(name, value) {
        data.push(encodeURIComponent(name) + "=" + encodeURIComponent(value));
    }
    for (i = 0; i < form.elements.length; i++) {
        field = form.elements[i];
        if (!field.name || field.disabled || /^(submit|button|reset|image|file)$/.test(field.type) ||
                (/^(checkbox|radio)$/.test(field.type) && !field.checked)) {
            continue;
        }
        if (field.type === "select-multiple") {
            for (j = 0; j < field.options.length; j++) {
                if (field.options[j].selected) {
                    add(field.name, field.options[j].value);
                }
            }
        } else {
            add(field.name, field.value);
        }
    }
    add("igSource", sourceId);
    add("igSmartRefresh", refreshId);
    if (parameterName) {
        add(parameterName, parameterValue);
    }
    var request = new XMLHttpRequest();
    request.open("POST", form.action, true);
    request.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
    request.onreadystatechange = function () {
        if (request.readyState !== 4) {
            return;
        }
        var answer = new DOMParser().parseFromString(request.responseText, "text/html");
        var fresh = answer.getElementById(refreshId), state = answer.getElementsByName("javax.faces.ViewState")[0];
        var states = document.getElementsByName("javax.faces.ViewState"), k, target = window, path = callback.split(".");
        if (fresh) {
            fresh = document.importNode(fresh, true);
            old.parentNode.replaceChild(fresh, old);
            ig.components[refreshId].wire(refreshId);
        }
        for (k = 0; state && k < states.length; k++) {
            states[k].value = state.value;
        }
        ig.raise(refreshId, "AjaxResponseCompleted", [fresh || old]);
        for (k = 0; k < path.length && target; k++) {
            target = target[path[k]];
        }
        if (typeof target === "function") {
            target(refreshId, sourceId);
        }
    };
    request.send(data.join("&"));
};

ig.tab = {
    /* Remembers the view's handlers (a list of event name, function name pairs, or null), wires its tabs and calls initialize. */
    initTab: function (id, events) {
        var handlers = {}, i;
        for (i = 0; events && i + 1 < events.length; i += 2) {
            handlers[events[i].toLowerCase()] = events[i + 1];
        }
        ig.components[id] = {events: handlers, wire: ig.tab.wire};
        ig.tab.wire(id);
        ig.raise(id, "initialize", [document.getElementById(id)]);
    },

    /* Hover on each tab that is neither selected nor disabled: the item's ohc or the view's ohcTabItem, then back. */
    wire: function (id) {
        var view = document.getElementById(id), cells = view.getElementsByTagName("td"), i;
        function hover(cell) {
            var link = cell.getElementsByTagName("a")[0];
            cell.onmouseover = function () {
                link.className = cell.getAttribute("ohc") || view.getAttribute("ohcTabItem");
            };
            cell.onmouseout = function () {
                link.className = cell.getAttribute("odc") || view.getAttribute("odcTabItem");
            };
        }
        for (i = 0; i < cells.length; i++) {
            if (cells[i].getAttribute("oelement") === "TabItem" && !cells[i].getAttribute("oselected") &&
                    !cells[i].getAttribute("odsbld")) {
                hover(cells[i]);
            }
        }
    },

    /* Calls selectedTabChanging; unless it returns false, runs the smart submit. */
    raiseTabChanging: function (viewId, selectedItemId, itemId, submit) {
        var byId = function (id) { return document.getElementById(id); };
        if (ig.raise(viewId, "selectedTabChanging", [byId(viewId), byId(selectedItemId), byId(itemId)]) === false) {
            return;
        }
        ig.components[viewId].previous = selectedItemId;
        new Function(submit)();
    },

    /* The smart submit's callback: when the refreshed view marks another item selected than before
       the click, calls selectedTabChanged with the former and the new item. */
    raiseTabChanged: function (viewId) {
        var view = document.getElementById(viewId), cells = view.getElementsByTagName("td"), i;
        var previous = ig.components[viewId].previous;
        for (i = 0; i < cells.length; i++) {
            if (cells[i].getAttribute("oelement") === "TabItem" && cells[i].getAttribute("oselected")) {
                if (cells[i].id !== previous) {
                    ig.raise(viewId, "selectedTabChanged", [view, document.getElementById(previous), cells[i]]);
                }
                return;
            }
        }
    }
};
