package atg.web.expreditor.scenario;

import atg.beans.SerializableFeatureDescriptor;
import atg.core.util.ArraySorter;
import atg.core.util.SortOrder;
import atg.nucleus.GenericService;
import atg.process.ProcessManagerService;
import atg.process.configuration.ActionDescriptor;
import atg.process.configuration.ActionParamDescriptor;
import atg.process.configuration.ActionRegistry;
import atg.process.configuration.EventDescriptor;
import atg.process.configuration.EventRegistry;
import atg.process.configuration.ProcessFeatureDescriptor;
import atg.process.configuration.ProcessManagerConfiguration;
import atg.process.definition.PDLConstants;
import atg.repository.Repository;
import atg.repository.nucleus.RepositoryRegistryService;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.NodeConstruct;
import atg.ui.expreditor.SequenceRule;
import atg.ui.expreditor.TokenConstruct;
import atg.ui.expreditor.TypedSequenceExpression;
import atg.ui.expreditor.dom.ApplyTemplatesPattern;
import atg.ui.expreditor.dom.AttributePattern;
import atg.ui.expreditor.dom.ElementPattern;
import atg.ui.expreditor.dom.ElementTemplate;
import atg.ui.expreditor.dom.PatternTemplate;
import atg.ui.expreditor.dom.TextPattern;
import atg.ui.repository.model.RepositoryManager;
import atg.web.expreditor.ConstructService;
import atg.web.expreditor.ExpressionModelException;
import atg.web.expreditor.Utils;
import atg.xcl.XclContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * Provides the grammar constructs for scenario actions and events.
 */
public class ActionEventConstructService extends ConstructService implements PDLConstants {

    public static String CLASS_VERSION =
        "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ActionEventConstructService.java#3 $" +
        "$Change: 1174377 $";
    
    // resource keys
    private static final String DESCRIPTION_KEY = 
        "ActionEventConstructService.token-description";
    private static final String CONTEXT_ROOT_KEY = 
        "ActionEventConstructService.jsp-editor-context-root";
    private static final String JSP_EDITOR_KEY = 
        "ActionEventConstructService.jsp-editor";
    private static final String PICKER_URL_KEY = 
        "ActionEventConstructService.picker-url";
    private static final String TREE_REGISTRY_KEY = 
        "ActionEventConstructService.tree-registry";
    private static final String ON_CLICK_KEY = 
        "ActionEventConstructService.on-click";

    // cache of registered descriptors
    private ArrayList mActionDescriptors = null;
    private ArrayList mEventDescriptors = null;
    
    // sort order used for the registered scenario descriptors;
    private DisplaySortStringSortOrder mSortOrder = null;
    
    //-----------------------------------------------------------------------
    /**
     * Set the scenario manager service
     */
    private atg.process.ProcessManagerService mScenarioManager;
    
    public void setScenarioManager (atg.process.ProcessManagerService pScenarioManager) {
        mScenarioManager = pScenarioManager;
    }

    public atg.process.ProcessManagerService getScenarioManager () {
        return mScenarioManager;
    }
    
    //-----------------------------------------------------------------------
    /**
     * Set the RepositoryManager service
     */

    private atg.ui.repository.model.RepositoryManager mRepositoryManager = null;

    public atg.ui.repository.model.RepositoryManager getRepositoryManager () {
        return mRepositoryManager;
    }

    public void setRepositoryManager (atg.ui.repository.model.RepositoryManager pRepositoryManager) {
        mRepositoryManager = pRepositoryManager;
    }

    //------------------------------------------------------------------------------------------
    
    /**
     * Get the xcl context.
     * @param pLocale - the locale
     * @return the context
     */
    public synchronized XclContext getGrammarContext (Locale pLocale) throws ExpressionModelException {
        // The locale map is checked before the base call, so a locale with no entry yet counts as
        // new. If the base call records the context in this map, later calls for the same locale
        // skip the additions below.
        boolean initialized = true;
        
        Map grammarLocaleMap = getGrammarContextLocaleMap();
        if (grammarLocaleMap == null)
            initialized = false;
        else {
            // Does a context exist for this locale ?
            if (grammarLocaleMap.get(pLocale) == null)
                initialized = false;
        }
        
        XclContext ctx = super.getGrammarContext(pLocale);
        
        // The method is synchronized, so two callers of this method cannot interleave the check
        // and this initialization.
        if (!initialized) {
            initializeActionConstructs (ctx);
            initializeEventConstructs  (ctx);
            initializeRepositories (ctx);
        }
        
        return ctx;
    }
    
    /**
     * Returns a list of action descriptors for booting the
     * ExpressionModel.
     * 
     * @return a List of the registered, sorted action descriptors
     */
    public ArrayList getRegisteredActions () {
        // The list is built once and cached, and later calls return the same instance, so all
        // callers share it. With no scenario manager nothing is cached and null is returned, so a
        // later call tries again.
        if (mActionDescriptors == null) {  
            ProcessManagerService scenarioManager = getScenarioManager();
            if (scenarioManager != null) {
                ProcessManagerConfiguration configuration =
                    scenarioManager.getProcessManagerConfiguration();
                ActionRegistry actionRegistry = 
                    configuration.getActionRegistry();
                ActionDescriptor[] actionDescriptors =
                    actionRegistry.getActions();
                // BCC-expert actions are dropped before sorting, and the result is ordered by
                // display sort string.
                ActionDescriptor[] filtered = filterRegisteredActions (actionDescriptors);
                ActionDescriptor[] sorted = 
                    (ActionDescriptor[]) ArraySorter.sort(filtered, getSortOrder());
                
                mActionDescriptors = new ArrayList (sorted.length);
                mActionDescriptors.addAll (Arrays.asList (sorted));
                
                if (isLoggingDebug())
                    logDebug ("Found list of actions: " + mActionDescriptors);
            }
        }
        
        return mActionDescriptors;
    }
    
    /**
     * Returns a list of JMS event descriptors for booting the
     * ExpressionModel
     * 
     * @return a List of the registered, sorted event descriptors
     */
    public ArrayList getRegisteredJMSEvents () {
        // This is built and cached the same way as the action list, so it is null until a scenario
        // manager is set.
        if (mEventDescriptors == null) {
            ProcessManagerService scenarioManager = getScenarioManager();
            if (scenarioManager != null) {
                ProcessManagerConfiguration configuration =
                    scenarioManager.getProcessManagerConfiguration();
                EventRegistry eventRegistry = 
                    configuration.getEventRegistry();
                EventDescriptor[] eventDescriptors =
                    eventRegistry.getEvents();
                EventDescriptor[] filtered = filterRegisteredEvents (eventDescriptors);
                EventDescriptor[] sorted = 
                    (EventDescriptor[]) ArraySorter.sort(filtered, getSortOrder());
                
                mEventDescriptors = new ArrayList (sorted.length);
                mEventDescriptors.addAll(Arrays.asList (sorted));
                
                if (isLoggingDebug())
                    logDebug ("Found list of events: " + mEventDescriptors);
            }
        }
        
        return mEventDescriptors;
    }

    /**
     * Returns the SortOrder for the arrays of registered actions/events.
     * 
     * @return the sort order
     */
    protected SortOrder getSortOrder () {
        // One instance serves for sorting both actions and events.
        if (mSortOrder == null) { // created lazily
            mSortOrder = new DisplaySortStringSortOrder ();
        }
        
        return mSortOrder;
    }

    /**
     * This method filters the registered action descriptors down
     * to the ones we actually want to display in the UI.
     * 
     * @param pDescriptors  the action descriptors to filters
     * @return the valid descriptors
     */
    protected ActionDescriptor[] filterRegisteredActions (ActionDescriptor[] pDescriptors) {
        // Null or empty input gives an empty array, never null.
        if (pDescriptors == null || pDescriptors.length == 0)
            return new ActionDescriptor[0];

        ArrayList filteredList = new ArrayList();
        for (int i = 0; i < pDescriptors.length; i++) {
            ActionDescriptor ad = pDescriptors[i];
            // filter out expert
            if (!ad.isBccExpert()) 
                filteredList.add(ad);
        }
        
        // toArray() without an argument yields Object[], which cannot be cast to
        // ActionDescriptor[], so it is copied into a typed array. Input order is kept.
        Object[] objs = filteredList.toArray();
        ActionDescriptor[] filteredActions = new ActionDescriptor[objs.length];
        System.arraycopy(objs, 0, filteredActions, 0, objs.length);
        
        return filteredActions;
    }

    /**
     * This method filters the registered event descriptors down
     * to the ones we actually want to display in the UI.
     * 
     * @param pDescriptors  the event descriptors to filter
     * @return the valid descriptors
     */
    protected EventDescriptor[] filterRegisteredEvents (EventDescriptor[] pDescriptors) {
        if (pDescriptors == null || pDescriptors.length == 0)
            return new EventDescriptor[0];

        ArrayList filteredList = new ArrayList();
        for (int i = 0; i < pDescriptors.length; i++) {
            EventDescriptor ed = pDescriptors[i];
            // filter out expert
            if (!ed.isBccExpert())
                filteredList.add(ed);
        }

        // This is copied into a typed array for the same reason as for actions.
        Object[] objs = filteredList.toArray();
        EventDescriptor[] filteredEvents = new EventDescriptor[objs.length];
        System.arraycopy(objs, 0, filteredEvents, 0, objs.length);

        return filteredEvents;
    }

    /**
     * Search the grammar set for a construct with the given id.
     *
     * @param pContext  The grammar context
     * @param pId      The id of the desired construct
     * @return the construct
     */
    protected Construct getConstruct (XclContext pContext, String pId) {
        // A null context gives null. A registered element that is not a Construct throws
        // ClassCastException.
        if (pContext != null) 
            return (Construct) pContext.getElement(pId);
        return null;
    }

    /**
     * Helper method to append a list of sorted construct choices.
     *
     * @param pRule  The choice rule to add constructs
     * @param pList  a list of construct
     */
    protected void addSortedChoices (ChoiceRule pRule, List pList) {
        // Sort the list by the initial text of each construct
        Collections.sort (pList, new Comparator () {
                    // This sorts the caller's list in place. Each construct must yield non-null
                    // initial text, since compareTo is called on it, and the ordering is
                    // case-sensitive.
                    public int compare (Object o1, Object o2) {
                        return getInitialConstructText((Construct) o1).compareTo(getInitialConstructText((Construct) o2));
                    }
                });
        
        // Add all of the sorted constructs
        ListIterator iter = pList.listIterator();
        while (iter.hasNext())
            pRule.addConstruct((Construct) iter.next(), false);
    }
    
    /**
     * Calculate and return a display name based on the initial unconstrained
     * portion of a constructs grammar definition.
     *
     * @param pConstruct  the target construct
     * @return the text that will be initially displayed
     */
    protected String getInitialConstructText (Construct pConstruct) {
        // A sequence takes the first non-null text among its elements, searched depth first. For
        // example, a hidden token followed by a token described "Send email" yields "Send email".
        // Only when no element yields text do the sequence's own attributes decide.
        if (pConstruct instanceof SequenceRule) {
            NodeConstruct seq = (NodeConstruct) pConstruct;
            for (int i=0; i < seq.getNumElements(); i++) {
                String s = getInitialConstructText (seq.getElement(i));
                if (s != null)
                    return s;
            }
        }
        
        // Verbose or hidden constructs do not provide a valid name.
        if (pConstruct.getAttribute ("verbose") != null || pConstruct.getAttribute ("hidden") != null)
            return null;

        // editorText takes precedence over the description.
        String editorText = (String)pConstruct.getAttribute("editorText");
        return (editorText != null ? editorText : pConstruct.getDescription());
    }

    /**
     * Create constructs to represent the ActionDescriptors registered
     * with the ScenarioManagerService.
     *
     * @param pContext  The grammar context
     */
    protected void initializeActionConstructs (XclContext pContext) {
        if (isLoggingDebug())
            logDebug ("Initializing action constructs");

        // This is null when no scenario manager is set, and then the action-element rule is left
        // untouched.
        ArrayList descriptors = getRegisteredActions ();
        if (descriptors != null) {
            ChoiceRule actionChoice = (ChoiceRule) getConstruct (pContext, "action-element");
            
            // Get all of the action constructs
            ArrayList list = new ArrayList ();
            ListIterator iter = descriptors.listIterator ();
            while (iter.hasNext()) {
                ActionDescriptor desc = (ActionDescriptor) iter.next();
                // Hidden and expert actions are skipped here; BCC-expert ones were already removed
                // by filterRegisteredActions.
                if (desc != null && !desc.isHidden() && !desc.isExpert()) {
                    // A construct already in the context under this name is a custom grammar and
                    // is used instead of a generated default. For example, "action-sendEmail" is
                    // looked up for an action named sendEmail.
                    String actionConstructName = "action-".concat(desc.getName());
                    Construct actionConstruct = getConstruct (pContext, actionConstructName);
                    if (actionConstruct == null) {
                        if (isLoggingDebug())
                            logDebug ("Creating action construct for "+actionConstructName);
                        
                        actionConstruct = createDefaultActionConstruct (pContext, desc);
                    } else
                        if (isLoggingDebug())
                            logDebug ("Found custom grammar for action construct= "+actionConstructName);
                    
                    list.add (actionConstruct);
                }
            }
            
            // Choices are ordered by initial construct text, not by the display sort string used
            // for the descriptor list.
            addSortedChoices (actionChoice, list);
        }
    }
    
    /**
     * Create constructs to represent the event descriptors registered
     * with the ScenarioManagerService.
     *
     * @param pContext  The grammar context
     */
    protected void initializeEventConstructs (XclContext pContext) {
        if (isLoggingDebug())
            logDebug ("Initializing event constructs");
        
        ArrayList descriptors = getRegisteredJMSEvents ();
        if (descriptors != null) {
            ChoiceRule eventChoice = (ChoiceRule) getConstruct (pContext, "event-element");
            
            // Get all of the event constructs
            ArrayList list = new ArrayList ();
            ListIterator iter = descriptors.listIterator();
            while (iter.hasNext()) {
                EventDescriptor desc = (EventDescriptor) iter.next();
                if (desc != null && !desc.isHidden() && !desc.isExpert()) {
                    // Events are keyed by JMS type, so type app.OrderPlaced looks up
                    // "event-message-app.OrderPlaced".
                    String eventConstructName = "event-message-".concat(desc.getJMSType());
                    Construct eventConstruct = getConstruct (pContext, eventConstructName);
                    if (eventConstruct == null) {
                        if (isLoggingDebug())
                            logDebug ("Creating event construct for "+eventConstructName);
                        
                        eventConstruct = createDefaultEventConstruct (pContext, desc);
                    } else
                        if (isLoggingDebug())
                            logDebug ("Found custom grammar for event construct= "+eventConstructName);
                    
                    list.add (eventConstruct);
                }
            }
            
            addSortedChoices (eventChoice, list);
        }
    }
    
    /**
     * Create a grammar construct that generates xml for the specified action
     * descriptor.  The action is described by a sequence rule whose
     * xmlTemplate wraps an action-name element holding the action's name,
     * followed by the xml of its children.  The first child is a token
     * displaying the action's display name; each visible parameter adds a
     * nested sequence rule whose xmlTemplate produces an action-param element
     * with a name attribute, wrapping a name token and the parameter's value
     * construct.
     *
     * @param pContext  the grammar context
     * @param pActionDescriptor  the ActionDescriptor of the Action to create
     *          a construct for.
     * @return the construct
     */
    protected SequenceRule createDefaultActionConstruct (XclContext  pContext, ActionDescriptor pActionDescriptor) {
        //  Create the rule sequence that will hold the entire action definition
        SequenceRule actionSeq = new SequenceRule ();

        //  Define the xmlTemplate to wrap the action definition: an action-name
        //  element with the action's name, followed by the children's xml.
        ElementPattern actionNamePattern = new ElementPattern ("action-name");
        actionNamePattern.add (new TextPattern (pActionDescriptor.getName()));

        ElementPattern actionElementPattern = new ElementPattern();
        actionElementPattern.add (actionNamePattern);
        actionElementPattern.add (new ApplyTemplatesPattern());
        actionSeq.setAttribute ("xmlTemplate", new PatternTemplate (actionElementPattern));

        //  Create the token that displays the action name.
        TokenConstruct actionNameToken = new TokenConstruct ();
        actionNameToken.setDescription (pActionDescriptor.getDisplayName());
        actionNameToken.setAttribute ("action-name", pActionDescriptor.getName());
        
        // The name token is the first element, so the action's display name is the initial text
        // used when sorting the action choices.
        actionSeq.addConstruct (actionNameToken);
        
        ActionParamDescriptor[] apd = pActionDescriptor.getActionParameters();
        // loop through the action's parameter creating a construct for each
        for (int i = 0; apd != null && i < apd.length; i++) {
            // Hidden, expert or BCC-expert parameters get no slot; the rest keep descriptor order.
            if (apd[i].isHidden() || apd[i].isExpert() || apd[i].isBccExpert()) continue;

            //  Create the entire action param rule.          
            SequenceRule paramSeq = new SequenceRule ();

            //  Wrap the parameter in an action-param element whose name
            //  attribute is the parameter name.
            ElementPattern paramNamePattern = new ElementPattern ("action-param");
            paramNamePattern.add (new AttributePattern ("name", apd[i].getName()));
            paramNamePattern.add (new ApplyTemplatesPattern());
            paramSeq.setAttribute ("xmlTemplate", new PatternTemplate (new ElementPattern (paramNamePattern)));

           
            // -- param-name keyword token
            TokenConstruct paramNameToken = new TokenConstruct ();
            // A display name "Subject" shows as "Subject:".
            paramNameToken.setDescription(apd[i].getDisplayName() + ':');
            paramSeq.addConstruct (paramNameToken);

            // -- construct for the parameter value
            Construct actionParamConst = createActionParamConstruct (pContext, apd[i]);
            paramSeq.addConstruct (actionParamConst);
            
            // -- add param rule to action rule
            actionSeq.addConstruct (paramSeq);
        }
        
        return actionSeq;
    }
    
    /**
     * Create the construct for an action parameter descriptor.  A parameter
     * with a construct name uses that construct; otherwise a basic
     * expression or repository item picker is wrapped in a typed sequence
     * for the parameter class.
     *
     * @param pContext  The grammar context
     * @param apd  the parameter descriptor
     * @return the construct
     */
    protected Construct createActionParamConstruct (XclContext pContext, ActionParamDescriptor apd) {
        if (isLoggingDebug())
            logDebug ("Creating construct for action param "+apd.getName());
 
        // Determine the name of the param class. String should be
        // the default if one is not explicitly set.
        
        String valueClassName = apd.getParameterClassName();
        // A parameter without a class name is typed as java.lang.String.
        if (valueClassName == null)
            valueClassName = String.class.getName();

        // Create the token that allows the user to provide a 
        // value for the parameter.  First check to see
        // if we have a defined grammar
        
        Construct paramExpr;
        String paramConstructName = apd.getConstructName();
        // A named grammar is returned as is, without the typed sequence wrapper, and is null if
        // the context has no construct of that name.
        if (paramConstructName != null) {
            // Use the defined grammar for this parameter
            paramExpr = getConstruct (pContext, paramConstructName);
        }
        else {
            Construct basicParamExpr;
            String paramRepository = apd.getRepositoryName();
            // Without a repository name the value is a plain expression; with one it is a
            // repository item picker.
            if (paramRepository == null) {
                if (isLoggingDebug())
                    logDebug("Creating basic expr construct");

                // Create a standard expr input
                basicParamExpr = getConstruct (pContext, "expr");
            } else {
                if (isLoggingDebug())
                    logDebug("Creating repository item set construct for rep= "+paramRepository+", type= "+apd.getRepositoryItemType());
                
                // Create a repository item picker
                
                TokenConstruct itemExpr = new TokenConstruct ();
                itemExpr.setExpressionClass (ScenarioItemSetExpression.class);
                itemExpr.setAttribute ("jspEditorContextRoot", Utils.getUserResource(CONTEXT_ROOT_KEY));
                itemExpr.setAttribute ("jspEditor", Utils.getUserResource(JSP_EDITOR_KEY));
                itemExpr.setAttribute ("treeRegistry", Utils.getUserResource(TREE_REGISTRY_KEY));
                itemExpr.setAttribute ("pickerURL", Utils.getUserResource(PICKER_URL_KEY));
                itemExpr.setAttribute ("onclick", Utils.getUserResource(ON_CLICK_KEY));
                if (apd.isRequired())
                    itemExpr.setAttribute("required", "true");
                
                itemExpr.setAttribute ("repositoryPath", paramRepository);
                itemExpr.setAttribute ("repositoryItemType", apd.getRepositoryItemType());
                
                // The resource pattern receives the parameter display name as argument {0}.
                String descFmtStr = Utils.getUserResource(DESCRIPTION_KEY);
                String description = MessageFormat.format(descFmtStr, 
                                                          new Object[] {
                                                              apd.getDisplayName()
                                                          });
                itemExpr.setDescription(description);
                
                //
                // Specify the xml generation template for the item set slot.
                // Single valued slots produce a constant element; multi-valued
                // slots produce an array element with a type attribute.
                // 
                ElementPattern itemPattern = null;
                
                // A class name ending in "[]" means multi-valued. For example,
                // "atg.repository.RepositoryItem[]" produces an array element with that type
                // attribute and allows multiple picks.
                if (valueClassName.endsWith("[]")) {
                    itemPattern = new ElementPattern ("array");
                    itemPattern.add (new AttributePattern ("type", valueClassName));
                    itemExpr.setAttribute ("allowMulti", "true");
                } else
                    itemPattern = new ElementPattern ("constant");
                
                itemPattern.add (new ApplyTemplatesPattern());
                itemExpr.setAttribute ("xmlTemplate", new PatternTemplate (new ElementPattern (itemPattern)));
                
                basicParamExpr = itemExpr;
            }
            
            //
            // Now wrap the basic parameter expression in a typed sequence
            // for the parameter class.
            //
            SequenceRule paramTypedExpr = new SequenceRule ();
            paramTypedExpr.addConstruct (basicParamExpr);
            // The wrapper records valueClassName as typeClassName for both the plain expression
            // and the picker.
            paramTypedExpr.setExpressionClass (TypedSequenceExpression.class);
            paramTypedExpr.setAttribute ("typeClassName", valueClassName);
            
            // Set paramExpr as the sequence expression
            paramExpr = paramTypedExpr;
        }
        
        return paramExpr;
    }
    
    /**
     * Create a grammar construct for the given EventDescriptor.  The construct
     * is a sequence rule starting with a token for the event's JMS type, which
     * writes an event-name element and carries the event's message context.
     * If the event has displayable parameters, the generic event filter
     * construct is appended.
     * 
     * @param pContext  the grammar context
     * @param pEventDescriptor  the EventDescriptor
     * @return the sequence rule describing the xml
     */
    protected Construct createDefaultEventConstruct (XclContext pContext, EventDescriptor pEventDescriptor) {
        String jmsType = pEventDescriptor.getJMSType();
        String displayName = pEventDescriptor.getDisplayName();
        String messageCtx = pEventDescriptor.getMessageContextString();

        // Create a token for the JMS event type (event name) slot of the event construct
        TokenConstruct token = new TokenConstruct (jmsType);
        token.setDescription (displayName); 
        token.setAttribute ("eventType", jmsType);
        // The token writes an event-name element and carries the event's message context.
        token.setAttribute("xmlTemplate", new ElementTemplate("event-name"));
        token.setAttribute("eventContext", messageCtx);
        
        SequenceRule eventSeq = new SequenceRule();
        eventSeq.addConstruct(token);

        // Add the generic event filter if the event has any displayable parameters
        if (hasDisplayableEventParams(pEventDescriptor)) {
            // The shared generic-event-filter construct is added only when at least one parameter
            // is not BCC-expert; otherwise the event is a bare name token.
            Construct genericEventFilter = getConstruct (pContext, "generic-event-filter");
            eventSeq.addConstruct(genericEventFilter);
        }
        
        return eventSeq;
    }
    
    /**
     * Method scans to determine if the event has any parameters that actually 
     * show up as part of the event in a grammar driven UI.
     */
    protected boolean hasDisplayableEventParams (EventDescriptor pEventDescriptor) {
        // A null or empty parameter array gives false.
        boolean hasParams = false;
        ProcessFeatureDescriptor[] pfds = pEventDescriptor.getEventParameters();
        if (pfds != null) {
            for (int i=0; i < pfds.length; i++) {
                if (!pfds[i].isBccExpert())
                    hasParams = true;
            }
        }
        
        return hasParams;
    }
    
    //-----------------------------------------------------------------------
    /**
     * Create a list of named repository tokens for the registered repositories
     * and add them to the repository-name grammar definition.
     *
     */
    protected void initializeRepositories (XclContext pContext) {

        // Get the repository registry service from the repository manager so we can
        // get at the repositories that are kicking around.
        RepositoryRegistryService rrs = getRepositoryManager().getRepositoryRegistryService();

        // A null registry yields no tokens.
        Enumeration elements = 
            (rrs != null) ? rrs.listElements() : null;
        ArrayList tokenList = new ArrayList();
        while (elements != null && elements.hasMoreElements()) {
            // We enumerate all the repositories, defining a token for each one.
            atg.repository.Repository r = (atg.repository.Repository) elements.nextElement();
            String repName = r.getRepositoryName();
            ((GenericService) r).getAbsoluteName();
            
            // Name and description are both the repository name, so the repository choices sort by
            // name.
            TokenConstruct token = new TokenConstruct (repName);
            token.setDescription (repName);
            tokenList.add (token);
        }
        
        // With no repositories the repository-name rule is left unchanged.
        if (tokenList.size() > 0) {
            // Now associate this list of repository choices with the repository-name grammar
            // definition.
            ChoiceRule repositoryChoice = (ChoiceRule)getConstruct (pContext, "repository-name");
            addSortedChoices (repositoryChoice, tokenList);
        }
    }

    /**
     * A simple class to compare the DisplaySortString of two SerializableFeatureDescriptors.
     */
    class DisplaySortStringSortOrder implements SortOrder {
        /**
         * Determine the order of two SerializableFeatureDescriptors.
         */
        public int order (Object pObject1, Object pObject2) {
            // Descriptors are sorted ascending by display sort string with String.compareTo, which
            // is case-sensitive, so "Zeta" sorts before "alpha". Both objects must be
            // SerializableFeatureDescriptors.
            SerializableFeatureDescriptor ed1 = (SerializableFeatureDescriptor) pObject1;
            SerializableFeatureDescriptor ed2 = (SerializableFeatureDescriptor) pObject2;
            
            return ed1.getDisplaySortString().compareTo(ed2.getDisplaySortString());
        }
    }
    
}
