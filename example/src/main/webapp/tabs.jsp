<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://lorvotor.com/faces/tab" prefix="t" %>
<f:view>
<html>
<head>
<title>Tab view (JSP)</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/tabs.css"/>
<script type="text/javascript" src="<%= request.getContextPath() %>/handlers.js"></script>
</head>
<body>
<h:form id="form1">
  <t:tabView id="tabs" style="#{tabBean.viewStyle}" selectTabItemListener="#{tabBean.tabSelected}">
    <t:tabItem id="a" value="General">
      <h:outputLabel for="name" value="Name (required)"/>
      <h:inputText id="name" value="#{tabBean.name}" required="true"/>
      <h:message for="name"/>
    </t:tabItem>
    <t:tabItem id="b" value="Details" style="#{tabBean.detailsStyle}">
      <h:outputLabel for="city" value="City"/>
      <h:inputText id="city" value="#{tabBean.city}"/>
    </t:tabItem>
    <t:tabItem id="c" value="Archive" disabled="#{tabBean.archiveDisabled}">
      <h:inputText id="year" value="#{tabBean.year}"/>
    </t:tabItem>
    <t:tabItem id="d" value="Notes">
      <f:facet name="header"><h:outputText value="Notes (header facet)"/></f:facet>
      <h:inputTextarea id="note" value="#{tabBean.note}"/>
    </t:tabItem>
    <t:tabViewClientEvents initialize="onInitialize" ajaxRequesting="onAjaxRequesting"
        ajaxResponseCompleted="onAjaxResponseCompleted" selectedTabChanging="onSelectedTabChanging"
        selectedTabChanged="onSelectedTabChanged"/>
  </t:tabView>
  <p>Name: <h:outputText id="savedName" value="#{tabBean.name}"/>.
     Selections: <h:outputText id="selections" value="#{tabBean.selections}"/></p>
</h:form>
<h:form id="form2">
  <t:tabView id="plain">
    <t:tabItem id="x" value="First"><h:outputText value="First content"/></t:tabItem>
    <t:tabItem id="y" value="Second"><h:outputText value="Second content"/></t:tabItem>
  </t:tabView>
</h:form>
<p><label><input type="checkbox" id="block"/> Cancel tab changes</label></p>
<div id="log"></div>
</body>
</html>
</f:view>
