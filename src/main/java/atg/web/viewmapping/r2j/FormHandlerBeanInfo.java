/*
 * Describes the FormHandler bean for java.beans-style introspection by passing fixed metadata to
 * the BeanInfoImpl superclass in one constructor call. The metadata is a bean descriptor whose
 * bean-level features are held as alternating names and values, plus five property descriptors,
 * for attributes, description, id, name and path, each with its own name/value pairs of data-model
 * and template flags. The attributes property ties this bean to AttributeValue: it is a map whose
 * component type is AttributeValue.class, the type described by AttributeValueBeanInfo. Three
 * values are rebuilt from serialized strings by the inherited deserialize helper each time the
 * constructor runs.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.BeanDescriptorImpl;
import atg.repository.tojava.runtime.BeanInfoImpl;
import atg.repository.tojava.runtime.PropertyDescriptorImpl;

import java.beans.IntrospectionException;

/**
 * The class name is the described type's name, FormHandler, followed by BeanInfo, which is the
 * naming pattern java.beans uses to pair an explicit BeanInfo class with a bean type; renaming
 * either side on its own breaks that pairing. The class declares no fields or methods of its own,
 * so everything specific to FormHandler is in the arguments its constructor passes to the
 * superclass, and changing the described properties means editing those arguments. The FormHandler
 * interface and this class have to change together, because every property named below has a
 * matching getter and setter there.
 */
public class FormHandlerBeanInfo extends BeanInfoImpl {

  /**
   * IntrospectionException is declared rather than caught, so a failure of that type while the
   * descriptors are built reaches whoever instantiates the class. The property descriptors are
   * listed in alphabetical order of name: attributes, description, id, name, path. Every feature
   * array below is laid out as alternating keys and values, so an added entry must be a key and
   * its value together, placed next to each other, to keep that layout. The bean descriptor is
   * built for FormHandler.class with its remaining positional slots null or false, and its
   * features are "references" and "atg.repository.query.SupportedQueries", each followed by a
   * deserialized value.
   */
  public FormHandlerBeanInfo()
    throws IntrospectionException {
    // Four properties, description, id, name and path, share one flag set: they are typed string
    // and are cacheable, queryable, readable and writable, not required, single-valued and without
    // cascades. Of these, id is the only one flagged as the id property, and it is a String, like
    // the key taken by FormHandlerHome.findByPrimaryKey. The attributes property differs: it is
    // typed map, flagged as multi-valued and as a collection or map, has AttributeValue.class as
    // its component type, cascades deletes and updates but not inserts, and takes its default
    // value from a deserialized string. In every property, the template entries repeat the
    // data-model settings and set hidden and expert to FALSE.
    super(new BeanDescriptorImpl(FormHandler.class, null, null, null,
                                 null, null, false, false, false,
                                 new Object[] {
                                   "references",
    deserialize("aced0005737200116a6176612e7574696c2e48617368536574ba44859596b8b7340300007870770c000000083f400000000000017372002a6174672e616461707465722e7574696c2e5265706f7369746f72795574696c73245265666572656e636513361dca96ec3ef20200034c00136d4974656d44657363726970746f724e616d657400124c6a6176612f6c616e672f537472696e673b4c000d6d50726f70657274794e616d6571007e00034c000f6d5265706f7369746f72794e616d6571007e0003787074000b6974656d4d617070696e6774000b666f726d48616e646c65727078"),
                                   "atg.repository.query.SupportedQueries",
    deserialize("aced0005737200256174672e7265706f7369746f72792e71756572792e537570706f727465645175657269657315a1c91561aab9b40200185a00126d416e645175657279537570706f727465645a00196d436f6d70617269736f6e5175657279537570706f727465645a00216d436f6e7374616e74517565727945787072657373696f6e537570706f727465645a001e6d436f756e74517565727945787072657373696f6e537570706f727465645a00226d456c656d656e744174517565727945787072657373696f6e537570706f727465645a00186d496e466f6c646572735175657279537570706f727465645a001a6d496e636c75646573416c6c5175657279537570706f727465645a001a6d496e636c75646573416e795175657279537570706f727465645a001b6d496e636c756465734974656d5175657279537570706f727465645a00176d496e636c756465735175657279537570706f727465645a00206d496e6465784f66517565727945787072657373696f6e537570706f727465645a00156d49734e756c6c5175657279537570706f727465645a00166d4d6174636849645175657279537570706f727465645a00126d4e6f745175657279537570706f727465645a00116d4f725175657279537570706f727465645a00206d5061747465726e4d6174636849676e6f726543617365537570706f727465645a001b6d5061747465726e4d617463685175657279537570706f727465645a002d6d50726f70657274794f6645787072657373696f6e517565727945787072657373696f6e537570706f727465645a00216d50726f7065727479517565727945787072657373696f6e537570706f727465645a001b6d5265666572656e63656442795175657279537570706f727465645a001c6d5465787453656172636850726f7065727479537570706f727465645a00196d546578745365617263685175657279537570706f727465645a001c6d556e636f6e73747261696e65645175657279537570706f727465645b00126d54657874536561726368466f726d6174737400135b4c6a6176612f6c616e672f537472696e673b78700101010000010001010100010101010101010101000101757200135b4c6a6176612e6c616e672e537472696e673badd256e7e91d7b47020000787000000000"),
  }
                                 ),
             new PropertyDescriptorImpl[] {
             new PropertyDescriptorImpl("attributes", FormHandler.class, null,
                                        "attributes", null,
                                        "attributes", null,
                                        false, false, false,
                                        null, false, false,
                                        new Object[] {
                                          "atg.datamodel.IsCascadeDelete", Boolean.TRUE,
                                          "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeUpdate", Boolean.TRUE,
                                          "atg.datamodel.IsCacheable", Boolean.TRUE,
                                          "atg.datamodel.IsCollectionOrMap", Boolean.TRUE,
                                          "atg.datamodel.IsDerived", Boolean.FALSE,
                                          "atg.datamodel.IsIdProperty", Boolean.FALSE,
                                          "atg.datamodel.IsMultiValued", Boolean.TRUE,
                                          "atg.datamodel.IsQueryable", Boolean.TRUE,
                                          "atg.datamodel.IsRequired", Boolean.FALSE,
                                          "atg.datamodel.IsReadable", Boolean.TRUE,
                                          "atg.datamodel.IsWritable", Boolean.TRUE,
                                          "atg.datamodel.DefaultValue", deserialize("aced0005737200116a6176612e7574696c2e486173684d61700507dac1c31660d103000246000a6c6f6164466163746f724900097468726573686f6c6478703f4000000000000c7708000000100000000078"),
                                          "atg.datamodel.TypeName", "map",
                                          "atg.datamodel.ComponentType", AttributeValue.class,
                                          "template.writable", Boolean.TRUE,
                                          "template.required", Boolean.FALSE,
                                          "template.hidden", Boolean.FALSE,
                                          "template.expert", Boolean.FALSE,
                                          "template.queryable", Boolean.TRUE,
                                          "template.readable", Boolean.TRUE,  }
                                        ),
new PropertyDescriptorImpl("description", FormHandler.class, null,
                                        "description", null,
                                        "description", null,
                                        false, false, false,
                                        null, false, false,
                                        new Object[] {
                                          "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
                                          "atg.datamodel.IsCacheable", Boolean.TRUE,
                                          "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
                                          "atg.datamodel.IsDerived", Boolean.FALSE,
                                          "atg.datamodel.IsIdProperty", Boolean.FALSE,
                                          "atg.datamodel.IsMultiValued", Boolean.FALSE,
                                          "atg.datamodel.IsQueryable", Boolean.TRUE,
                                          "atg.datamodel.IsRequired", Boolean.FALSE,
                                          "atg.datamodel.IsReadable", Boolean.TRUE,
                                          "atg.datamodel.IsWritable", Boolean.TRUE,
                                          "atg.datamodel.TypeName", "string",
                                          "template.writable", Boolean.TRUE,
                                          "template.required", Boolean.FALSE,
                                          "template.hidden", Boolean.FALSE,
                                          "template.expert", Boolean.FALSE,
                                          "template.queryable", Boolean.TRUE,
                                          "template.readable", Boolean.TRUE,  }
                                        ),
new PropertyDescriptorImpl("id", FormHandler.class, null,
                                        "id", null,
                                        "id", null,
                                        false, false, false,
                                        null, false, false,
                                        new Object[] {
                                          "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
                                          "atg.datamodel.IsCacheable", Boolean.TRUE,
                                          "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
                                          "atg.datamodel.IsDerived", Boolean.FALSE,
                                          "atg.datamodel.IsIdProperty", Boolean.TRUE,
                                          "atg.datamodel.IsMultiValued", Boolean.FALSE,
                                          "atg.datamodel.IsQueryable", Boolean.TRUE,
                                          "atg.datamodel.IsRequired", Boolean.FALSE,
                                          "atg.datamodel.IsReadable", Boolean.TRUE,
                                          "atg.datamodel.IsWritable", Boolean.TRUE,
                                          "atg.datamodel.TypeName", "string",
                                          "template.writable", Boolean.TRUE,
                                          "template.required", Boolean.FALSE,
                                          "template.hidden", Boolean.FALSE,
                                          "template.expert", Boolean.FALSE,
                                          "template.queryable", Boolean.TRUE,
                                          "template.readable", Boolean.TRUE,  }
                                        ),
new PropertyDescriptorImpl("name", FormHandler.class, null,
                                        "name", null,
                                        "name", null,
                                        false, false, false,
                                        null, false, false,
                                        new Object[] {
                                          "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
                                          "atg.datamodel.IsCacheable", Boolean.TRUE,
                                          "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
                                          "atg.datamodel.IsDerived", Boolean.FALSE,
                                          "atg.datamodel.IsIdProperty", Boolean.FALSE,
                                          "atg.datamodel.IsMultiValued", Boolean.FALSE,
                                          "atg.datamodel.IsQueryable", Boolean.TRUE,
                                          "atg.datamodel.IsRequired", Boolean.FALSE,
                                          "atg.datamodel.IsReadable", Boolean.TRUE,
                                          "atg.datamodel.IsWritable", Boolean.TRUE,
                                          "atg.datamodel.TypeName", "string",
                                          "template.writable", Boolean.TRUE,
                                          "template.required", Boolean.FALSE,
                                          "template.hidden", Boolean.FALSE,
                                          "template.expert", Boolean.FALSE,
                                          "template.queryable", Boolean.TRUE,
                                          "template.readable", Boolean.TRUE,  }
                                        ),
new PropertyDescriptorImpl("path", FormHandler.class, null,
                                        "path", null,
                                        "path", null,
                                        false, false, false,
                                        null, false, false,
                                        new Object[] {
                                          "atg.datamodel.IsCascadeDelete", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeInsert", Boolean.FALSE,
                                          "atg.datamodel.IsCascadeUpdate", Boolean.FALSE,
                                          "atg.datamodel.IsCacheable", Boolean.TRUE,
                                          "atg.datamodel.IsCollectionOrMap", Boolean.FALSE,
                                          "atg.datamodel.IsDerived", Boolean.FALSE,
                                          "atg.datamodel.IsIdProperty", Boolean.FALSE,
                                          "atg.datamodel.IsMultiValued", Boolean.FALSE,
                                          "atg.datamodel.IsQueryable", Boolean.TRUE,
                                          "atg.datamodel.IsRequired", Boolean.FALSE,
                                          "atg.datamodel.IsReadable", Boolean.TRUE,
                                          "atg.datamodel.IsWritable", Boolean.TRUE,
                                          "atg.datamodel.TypeName", "string",
                                          "template.writable", Boolean.TRUE,
                                          "template.required", Boolean.FALSE,
                                          "template.hidden", Boolean.FALSE,
                                          "template.expert", Boolean.FALSE,
                                          "template.queryable", Boolean.TRUE,
                                          "template.readable", Boolean.TRUE,  }
                                        )
            });
  }

}; // class FormHandlerBeanInfo
