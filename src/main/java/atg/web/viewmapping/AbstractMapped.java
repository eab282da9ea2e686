package atg.web.viewmapping;

/**
 *
 * An abstract class which is extended by any classes which represent mapped
 * representations of objects in an application.
 *
 **/
public abstract class AbstractMapped {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/AbstractMapped.java#3 $$Change: 1174377 $";
     
     /**
      * Set only by the constructor and not null-checked; getMapper returns exactly what was
      * passed.
      */
     private ItemMapper mMapper;
     
     /**
      * Creates an instance with the given ItemMapper.
      * @param pMapper the item mapper this instance is associated with
      **/
     public AbstractMapped(ItemMapper pMapper ) {
          mMapper = pMapper;
     }
     
     /**
      * Returns the mapper that this instance is associated with.
      * @return <code>atg.web.viewmapping.ItemMapper</code>
      **/
     protected ItemMapper getMapper() {
          return mMapper;
     }
}
